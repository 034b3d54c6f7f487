/*
 * Asks the activity's taskApi for coin tasks, which fills a fresh list passed in as an
 * out-parameter. A zero return code with a non-empty list is stored on the activity and displayed.
 * Any other outcome uploads the return code with the activity's task context and resets its tasks.
 * Any exception goes to the activity's Sg failure handler.
 */
package ad.init;

import android.util.Log;

import com.drabevia.sdk.mduisdk.CpaWebActivity;

import ad.init.util.Logger;

import java.util.ArrayList;

public class CoinTaskFetcher implements Runnable {
    public final CpaWebActivity activity;

    public CoinTaskFetcher(CpaWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            ArrayList gettasks = new ArrayList<>();
            int ret = activity.taskApi.GetTasks(activity.reporter.getCoinInfo(), null, gettasks);
            Logger.log("CpaWebActivity", "ret:" + ret + "coinTaskTypes:" + gettasks, 'e');
            // A zero return code with an empty list counts as an error, so the code 0 is still
            // uploaded and the tasks are reset.
            if (ret == 0 && gettasks.size() > 0) {
                activity.coinTaskTypes = gettasks;
                CpaWebActivity.showCoinTasks(activity, activity.coinTaskTypes);
            } else {
                activity.reporter.uploadErrorCode(ret, "sgtask.gettasks", "" + activity.taskType, activity.orderId, activity.sgTag, activity.uniqueKey, activity.errorCount);
                activity.resetTasks();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CpaWebActivity.onSgTaskFailed(activity);
            Log.e("hyw", "Exception:" + e.getMessage());
        }
    }
}
