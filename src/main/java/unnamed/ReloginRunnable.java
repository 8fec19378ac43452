package unnamed;

class ReloginRunnable
implements Runnable {
    final UcSdkAdapter sdk;

    ReloginRunnable(UcSdkAdapter adapter) {
        this.sdk = adapter;
    }

    @Override
    public void run() {
        this.sdk.dismissProgress();
    }
}
