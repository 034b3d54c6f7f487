/*
 * Receives the result of an order report for a CpaWebActivity. Failure is only logged, while
 * success sets the activity's ad order status to 1 and asks it to refresh its task display.
 */
package ad.init;

import com.drabevia.sdk.mduisdk.CpaWebActivity;

import common.text.RetrofitHelper;

/**
 * 上报订单回调
 */
public class OrderCallback implements ResultCallback {
    public final CpaWebActivity activity;

    public OrderCallback(CpaWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String error) {
        RetrofitHelper.logWithPrefix("sendOrderOk onFailure response:", error, "CpaWebActivity", 'e');

    }

    @Override
    public void onSuccess(String resp) {

        RetrofitHelper.logWithPrefix("sendOrderOk onSuccess response:", resp, "CpaWebActivity", 'e');
        activity.adBean.setOrder_status(1);
        activity.refreshTaskState();
    }
}
