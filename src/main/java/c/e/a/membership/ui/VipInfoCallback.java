/*
 * On a membership result, tells the page through JavaScript that VIP info changed. When the user
 * is a member or has a tool benefit left, it marks ad activities as removed and broadcasts success
 * within the app.
 */
package c.e.a.membership.ui;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import c.e.a.ad.config.RemoveAdConfig;
import c.e.a.util.core.AppContext;

import com.cmcm.cmgame.membership.MembershipCenterActivity;

public class VipInfoCallback extends MembershipCallbackAdapter {

    public final MembershipCenterActivity activity;

    public VipInfoCallback(MembershipCenterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onMembershipResult(boolean ok, boolean benefits, int days, long remain) {
        Log.d("MemberCenter", "refreshUserVipInfo success");
        // The script is posted to the activity's handler, so it runs there rather than on the
        // thread delivering this result.
        activity.handler.post(new EvaluateJsRunnable(activity, "javascript:notifyUserVipInfoUpdated()"));
        activity.lastScript = "javascript:notifyUserVipInfoUpdated()";
        if (ok) {
            AppContext.notifyVipChanged();
        }
        // Source 7 marks the reward activities and adds ext_give_reward true; source 8 marks one
        // full-screen video activity class; any other source does nothing here.
        if (ok || MembershipManager.hasBenefits()) {
            if (activity.source == 7) {
                RemoveAdConfig.markRemoved(AppContext.application, RemoveAdConfig.rewardActivities);
                Intent intent = new Intent("action_remove_ad_success");
                intent.putExtra("ext_give_reward", true);

                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            } else if (activity.source == 8) {
                RemoveAdConfig.markRemoved(AppContext.application,
                        new String[]{"com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity"});
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("action_remove_ad_success"));
            }
        }
    }
}
