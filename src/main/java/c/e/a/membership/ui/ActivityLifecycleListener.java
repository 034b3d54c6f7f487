/*
 * Lifecycle callbacks that act only on resume. The resumed activity's local class name is logged
 * and matched against two RemoveAdConfig name lists. On a match, a remove-ad overlay is added with
 * type 7 for a reward activity or type 8 for a full-screen one; every other callback is empty.
 */
package c.e.a.membership.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import c.e.a.ad.config.RemoveAdConfig;
import c.e.a.log.sdk.BaseLogger;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        String localClassName = activity.getLocalClassName();
        StringBuilder builder = new StringBuilder();
        builder.append("onActivityResumed : ");
        builder.append(localClassName);
        BaseLogger.instance.info("RemoveAdFloatingView", builder.toString());
        String[] removeAdActs = RemoveAdConfig.rewardActivities;
        int removeAdActsLength = removeAdActs.length;
        // 0 means no match yet; 7 and 8 are the same values VipInfoCallback tests on
        // activity.source.
        int removeAdType = 0;
        for (int i = 0; i < removeAdActsLength; i++) {
            String name = removeAdActs[i];
            if (TextUtils.equals(activity.getLocalClassName(), name)) {
                removeAdType = 7;
                break;
            }
        }
        // Reward names are checked first, so a name in both lists gets type 7.
        if (removeAdType == 0) {
            for (String name : RemoveAdConfig.fullScreenActivities) {
                if (TextUtils.equals(activity.getLocalClassName(), name)) {
                    removeAdType = 8;
                    break;
                }
            }
            // Not an ad activity, nothing to show
            if (removeAdType == 0) {
                return;
            }
        }
        // Reached only with type 7 or 8.
        RemoveAdOverlay.showRemoveAdView(activity, removeAdType);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
