/*
 * Worker thread that runs the adapter's blocking sid verification off the UI thread. If verifySid
 * throws, it posts a runnable to the UI thread to dismiss the progress indicator, because
 * verifySid's own dismiss step was skipped.
 */
package unnamed;

class SidVerifyThread
extends Thread {
    final LoginCallback loginCallback;
    private final String sid;

    SidVerifyThread(LoginCallback callback, String sid) {
        this.loginCallback = callback;
        this.sid = sid;
    }

    @Override
    public void run() {
        try {
            this.loginCallback.loginRunnable.sdk.verifySid(this.sid);
        }
        catch (Exception e) {
            this.loginCallback.loginRunnable.sdk.activity.runOnUiThread(new VerifyErrorRunnable(this));
            e.printStackTrace();
        }
    }
}
