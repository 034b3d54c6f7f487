/*
 * Receives the response of an Sg task request. A failure is logged and passed to the activity's
 * failure handler. A non-empty success body is parsed with Gson into an SgResponse, its data is
 * stored as the activity's taskList, and the raw body is passed to the page through a
 * receiveSGTask call.
 */
package ad.init;

import android.text.TextUtils;

import com.drabevia.sdk.mduisdk.CpaWebActivity;
import com.drabevia.sdk.mduisdk.shouguan.bean.SgResponse;

import com.google.gson.Gson;
import ad.init.util.Logger;

public class SgTaskCallback implements ResultCallback {

    public final CpaWebActivity activity;

    public SgTaskCallback(CpaWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String str) {
        Logger.log("CpaWebActivity", "onFailure response:" + str, 'e');
        CpaWebActivity.onSgTaskFailed(activity);
    }

    @Override
    public void onSuccess(String data) {
        Logger.log("CpaWebActivity", "onSuccess response:" + data, 'e');
        // An empty or null body is ignored entirely: the page is not called and taskList keeps its
        // earlier value.
        if (!TextUtils.isEmpty(data)) {
            SgResponse sgResponse = new Gson().fromJson(data, SgResponse.class);
            Logger.log("CpaWebActivity", "sendUserTask 2response:" + data, 'e');
            activity.taskList = sgResponse.getData();
            if (activity.taskList != null) {
                Logger.log("CpaWebActivity", "sendUserTask listBean:" + activity.taskList.size(), 'e');
            }
            // The body is inserted unquoted, so the page receives the JSON as a JavaScript object
            // literal, even when taskList came out null.
            activity.callJs("receiveSGTask(" + data + ")");
        }
    }
}
