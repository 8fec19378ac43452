/*
 * Runnable posted by showFloatButton. It displays the UC SDK float button on the adapter's
 * activity with the fixed arguments 0.0, 40.0 and true, and a null-listener exception is only
 * printed.
 */
package unnamed;

import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;

class ShowFloatButtonRunnable
implements Runnable {
    final UcSdkAdapter sdk;

    ShowFloatButtonRunnable(UcSdkAdapter adapter) {
        this.sdk = adapter;
    }

    @Override
    public void run() {
        try {
            UCGameSDK.defaultSDK().showFloatButton(this.sdk.activity, 0.0, 40.0, true);
        }
        catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        }
    }
}
