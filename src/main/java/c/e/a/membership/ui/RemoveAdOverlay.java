/*
 * Adds a remove-ad view, configured with the given ad type, as an extra content layer centered at
 * the top of an activity.
 */
package c.e.a.membership.ui;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import app.dorbelix.ViewIds;
import app.cloudconfig.ConfigUtils;

import com.cmcm.cmgame.membership.view.RemoveAdView;

public class RemoveAdOverlay {
    public static Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public static void showRemoveAdView(Activity activity, int adAction) {
        int id = ViewIds.remove_ad_tv;
        // Nothing is added when a view with id remove_ad_tv is already found in the activity.
        if (activity.findViewById(id) == null) {
            FrameLayout rootContainer = new FrameLayout(activity);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the container spans the width and
            // wraps its height.
            FrameLayout.LayoutParams lpContainer = new FrameLayout.LayoutParams(-1, -2);
            RemoveAdView view = new RemoveAdView(activity);
            view.setSource(adAction);
            view.init(102);
            rootContainer.addView(view, lpContainer);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
            // 49 is Gravity.TOP (48) combined with CENTER_HORIZONTAL (1); the top margin is 15 dp
            // converted to pixels.
            lp.gravity = 49;
            int topM = ConfigUtils.dpToPx(activity, 15.0f);
            lp.topMargin = topM;
            activity.addContentView(rootContainer, lp);
        }
    }
}
