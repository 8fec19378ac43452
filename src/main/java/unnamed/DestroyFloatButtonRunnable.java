/*
 * Runnable that destroyFloatButton posts to the UI thread; it removes the UC SDK float button from
 * the adapter's activity.
 */
package unnamed;

import cn.uc.gamesdk.UCGameSDK;

class DestroyFloatButtonRunnable
implements Runnable {
    final UcSdkAdapter sdk;

    DestroyFloatButtonRunnable(UcSdkAdapter adapter) {
        this.sdk = adapter;
    }

    @Override
    public void run() {
        UCGameSDK.defaultSDK().destoryFloatButton(this.sdk.activity);
    }
}
