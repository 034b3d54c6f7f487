package c.e.a.ad.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

/**
 * The ad SDKs' video pages that a member may have removed, by class name. Once removed, such a page
 * is closed when it comes back to the front (the member returns from paying to the ad).
 */
public final class RemoveAdConfig {
    public static final String[] rewardActivities = {
            "com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity"};
    public static final String[] fullScreenActivities = {
            "com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity"};

    private RemoveAdConfig() {
    }

    public static void markRemoved(Application application, String[] activities) {
        application.registerActivityLifecycleCallbacks(new Closer(application, Arrays.asList(activities)));
    }

    /** Closes the first listed page that resumes, then stops listening. */
    static final class Closer implements Application.ActivityLifecycleCallbacks {
        final Application application;
        final List<String> names;

        Closer(Application application, List<String> names) {
            this.application = application;
            this.names = names;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (names.contains(activity.getClass().getName())) {
                activity.finish();
                application.unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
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
}
