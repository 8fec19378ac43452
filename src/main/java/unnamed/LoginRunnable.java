/*
 * Runnable that login() posts to the UI thread. It opens the UC SDK login with a LoginCallback,
 * which reaches the adapter back through this runnable's sdk field.
 */
package unnamed;

import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;

class LoginRunnable
implements Runnable {
    final UcSdkAdapter sdk;

    LoginRunnable(UcSdkAdapter adapter) {
        this.sdk = adapter;
    }

    @Override
    public void run() {
        try {
            LoginCallback callback = new LoginCallback(this);
            UCGameSDK.defaultSDK().login(this.sdk.activity, callback);
        }
        catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        }
    }
}
