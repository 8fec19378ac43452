/*
 * Callback passed to the SDK when the float button is created. Its only effect is a debug log of
 * the status code and data, tagged with this class's simple name.
 */
package unnamed;

import cn.uc.gamesdk.UCCallbackListener;

class FloatButtonCallback
implements UCCallbackListener<String> {
    final CreateFloatButtonRunnable createRunnable;

    FloatButtonCallback(CreateFloatButtonRunnable runnable) {
        this.createRunnable = runnable;
    }

    public void onFloatResult(int statuscode, String data) {
        Logger.logDebugParts(this, "SelectServerActivity`floatButton Callback", "statusCode == " + statuscode + "  data == " + data);
    }

    @Override
    public void callback(int statuscode, String data) {
        this.onFloatResult(statuscode, data);
    }
}
