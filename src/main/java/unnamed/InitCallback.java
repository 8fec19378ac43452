/*
 * Callback for UC SDK initialization. Status 0 produces one print-level log line, and any other
 * status is ignored, with no retry and no error report.
 */
package unnamed;

import cn.uc.gamesdk.UCCallbackListener;

class InitCallback
implements UCCallbackListener<String> {
    final UcSdkAdapter sdk;

    InitCallback(UcSdkAdapter adapter) {
        this.sdk = adapter;
    }

    public void onInitResult(int statuscode, String data) {
        switch (statuscode) {
            case 0: {
                Logger.logPrint(this, " === \u521d\u59cb\u5316\u6210\u529f");
            }
        }
    }

    @Override
    public void callback(int statuscode, String data) {
        this.onInitResult(statuscode, data);
    }
}
