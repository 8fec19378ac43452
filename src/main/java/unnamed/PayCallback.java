/*
 * Payment result listener shared by every pay call of one adapter. Only status 0 with a non-null
 * order triggers the native recharge save, and every other outcome is ignored.
 */
package unnamed;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.info.OrderInfo;

import com.dy.loli.util.NativeMethods;

class PayCallback
implements UCCallbackListener<OrderInfo> {
    final UcSdkAdapter sdk;

    PayCallback(UcSdkAdapter adapter) {
        this.sdk = adapter;
    }

    public void onPayResult(int statuscode, OrderInfo order) {
        if (statuscode == 0 && order != null) {
            NativeMethods.MoneyRechargeSaveFile();
        }
    }

    @Override
    public void callback(int statuscode, OrderInfo order) {
        this.onPayResult(statuscode, order);
    }
}
