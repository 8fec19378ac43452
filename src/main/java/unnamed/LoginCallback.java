/*
 * Handles the UC SDK login result. On code 0 it reads the session id, starts a background
 * SidVerifyThread when that id is non-empty, and requests float button creation. Code -10 runs SDK
 * initialization again instead.
 */
package unnamed;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;

class LoginCallback
implements UCCallbackListener<String> {
    final LoginRunnable loginRunnable;

    LoginCallback(LoginRunnable runnable) {
        this.loginRunnable = runnable;
    }

    public void onLoginResult(int code, String msg) {
        Logger.logPrint(this, "UCGameSdk\u767b\u5f55\u63a5\u53e3\u8fd4\u56de\u6570\u636e:code=" + code + ",msg=" + msg);
        if (code == 0) {
            String sid = UCGameSDK.defaultSDK().getSid();
            // Verification runs on its own thread because verifySid makes a blocking HTTP post.
            // The float button is created whether or not a sid was obtained.
            if (sid != null && sid.length() > 0) {
                SidVerifyThread sidVerifyThread = new SidVerifyThread(this, sid);
                sidVerifyThread.start();
            }
            this.loginRunnable.sdk.createFloatButton();
        }
        if (code == -10) {
            this.loginRunnable.sdk.initSdk();
        }
    }

    @Override
    public void callback(int code, String msg) {
        this.onLoginResult(code, msg);
    }
}
