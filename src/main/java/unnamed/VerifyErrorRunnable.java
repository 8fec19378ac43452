/*
 * SidVerifyThread posts this to the UI thread when verification throws, so that the progress
 * indicator shown by verifySid is still dismissed.
 */
package unnamed;

class VerifyErrorRunnable
implements Runnable {
    final SidVerifyThread thread;

    VerifyErrorRunnable(SidVerifyThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        this.thread.loginCallback.loginRunnable.sdk.dismissProgress();
    }
}
