/*
 * Runnable that the adapter's createFloatButton posts to the UI thread. It asks the UC SDK to
 * create its float button on the adapter's activity, passing a callback that only logs the result.
 */
package unnamed;

import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;

class CreateFloatButtonRunnable
implements Runnable {
    final UcSdkAdapter sdk;

    CreateFloatButtonRunnable(UcSdkAdapter adapter) {
        this.sdk = adapter;
    }

    @Override
    public void run() {
        try {
            FloatButtonCallback callback = new FloatButtonCallback(this);
            // Both checked SDK exceptions are only printed, so a failed creation has no effect
            // beyond the stack trace.
            UCGameSDK.defaultSDK().createFloatButton(this.sdk.activity, callback);
        }
        catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        }
        catch (UCFloatButtonCreateException e) {
            e.printStackTrace();
        }
    }
}
