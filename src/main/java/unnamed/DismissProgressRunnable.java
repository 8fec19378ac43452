/*
 * Runnable that closes the adapter's progress indicator; verifySid posts it to the UI thread when
 * it finishes.
 */
package unnamed;

class DismissProgressRunnable
implements Runnable {
    final UcSdkAdapter sdk;

    DismissProgressRunnable(UcSdkAdapter adapter) {
        this.sdk = adapter;
    }

    @Override
    public void run() {
        this.sdk.dismissProgress();
    }
}
