/*
 * Logout listener registered in initSdk. It maps result codes to follow-up adapter calls: -10
 * reinitializes, -11 logs in again, 0 destroys the float button and then logs in, and -2 calls
 * logout. Other codes are only logged.
 */
package unnamed;

import cn.uc.gamesdk.UCCallbackListener;

class LogoutCallback
implements UCCallbackListener<String> {
    final UcSdkAdapter sdk;

    LogoutCallback(UcSdkAdapter adapter) {
        this.sdk = adapter;
    }

    public void onLogoutResult(int code, String msg) {
        Logger.logPrintParts(this, " ==== UCGameSDK", "\u6e38\u620f\u63a5\u6536\u5230\u7528\u6237\u9000\u51fa\u901a\u77e5\u3002" + msg + code);
        if (code == -10) {
            this.sdk.initSdk();
        }
        if (code == -11) {
            this.sdk.login();
        }
        if (code == 0) {
            this.sdk.destroyFloatButton();
            this.sdk.login();
        }
        if (code == -2) {
            this.sdk.logout();
        }
    }

    @Override
    public void callback(int code, String msg) {
        this.onLogoutResult(code, msg);
    }
}
