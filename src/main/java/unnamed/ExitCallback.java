/*
 * Receives the UC SDK exit result. Only code -702 is acted on: it destroys the float button and
 * then starts the game base's delayed exit, and every other code is ignored.
 */
package unnamed;

import cn.uc.gamesdk.UCCallbackListener;

class ExitCallback
implements UCCallbackListener<String> {
    final UcSdkAdapter sdk;

    ExitCallback(UcSdkAdapter adapter) {
        this.sdk = adapter;
    }

    public void onExitResult(int code, String msg) {
        if (-702 == code) {
            this.sdk.destroyFloatButton();
            GameBase.getInstance().startDelayedExit(5L);
        }
    }

    @Override
    public void callback(int code, String msg) {
        this.onExitResult(code, msg);
    }
}
