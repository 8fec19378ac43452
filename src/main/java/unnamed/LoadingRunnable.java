/*
 * Runnable that shows the adapter's progress indicator with a fixed message; verifySid posts it
 * before its network request.
 */
package unnamed;

class LoadingRunnable
implements Runnable {
    final UcSdkAdapter sdk;

    LoadingRunnable(UcSdkAdapter adapter) {
        this.sdk = adapter;
    }

    @Override
    public void run() {
        this.sdk.showProgress("\u52a0\u8f7d\u4e2d . . .");
    }
}
