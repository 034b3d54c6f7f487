/*
 * Ad-load callback for the splash screen. A failed load clears the activity's pending handler work
 * and calls proceed. A loaded ad makes the container visible, clears pending handler work, sets
 * adLoaded and shows the ad in that container. Every way the shown ad can end (skip, time over or
 * any other reason) calls jumpToMain. Each outcome, as well as clicks and closes, is logged as a
 * MobclickAgent event under SplashActivity.
 */
package app.splash;

import android.view.View;
import android.widget.FrameLayout;

import app.ad.splash.AdLoadCallback;
import app.ad.splash.SplashAd;
import app.ad.splash.SplashAdListener;

import cn.torlador.idol.R;
import cn.torlador.idol.SplashActivity;

import com.umeng.analytics.MobclickAgent;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class SplashAdLoadCallback implements AdLoadCallback {

    public final SplashActivity activity;

    public SplashAdLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAdLoadFailed( String adPlacement,
                                String message) {
        if (adPlacement == null)
            Intrinsics.checkNotNullParameter(adPlacement, "adPlacement");


        if (message == null)
            Intrinsics.checkNotNullParameter(message, "message");

        // Drops every queued message and callback on the activity's handler, so nothing scheduled
        // there runs after proceed.
        activity.handler.removeCallbacksAndMessages(null);

        activity.proceed();

        if (activity != null)
            MobclickAgent.onEvent(activity, "SplashActivity", "AdFailedNoFill");


    }

    @Override
    public void onAdLoaded( final SplashAd ad) {
        if (ad == null)
            Intrinsics.checkNotNullParameter(ad, "ad");
        FrameLayout container = (FrameLayout) activity.findCachedViewById(R.id.container);
        Intrinsics.checkNotNullExpressionValue(container, "container");
        // The container is shown before the ad is placed in it.
        container.setVisibility(View.VISIBLE);
        // Pending handler work is cleared here too, so nothing queued earlier runs once the ad is
        // on screen.
        activity.handler.removeCallbacksAndMessages(null);
        // Records that an ad has taken over the splash screen.
        activity.adLoaded = true;

        // Looked up again from the view cache; it uses the same id as the lookup above.
        container = (FrameLayout) activity.findCachedViewById(R.id.container);
        Intrinsics.checkNotNullExpressionValue(container, "container");

        ad.show(container, (new SplashAdListener() {
            @Override
            public void onAdFailed( CloseReason dismissedType,
                                   String message) {

                if (dismissedType == null)
                    Intrinsics.checkNotNullParameter(dismissedType, "dismissedType");


                if (message == null)
                    Intrinsics.checkNotNullParameter(message, "message");


                // Branches on the CloseReason ordinal: 0 logs AdSkipped, 1 logs AdTimeOver, and
                // any other value logs AdDismissedOther. All three cases call jumpToMain before
                // logging.
                switch (dismissedType.ordinal()) {
                    case 0:
                        SplashActivity.jumpToMain(SplashAdLoadCallback.this.activity);
                        if (SplashAdLoadCallback.this.activity != null)
                            MobclickAgent.onEvent(SplashAdLoadCallback.this.activity, "SplashActivity", "AdSkipped");

                        break;
                    case 1:
                        SplashActivity.jumpToMain(SplashAdLoadCallback.this.activity);
                        if (SplashAdLoadCallback.this.activity != null)
                            MobclickAgent.onEvent(SplashAdLoadCallback.this.activity, "SplashActivity", "AdTimeOver");

                        break;
                    default:
                        SplashActivity.jumpToMain(SplashAdLoadCallback.this.activity);
                        if (SplashAdLoadCallback.this.activity != null)
                            MobclickAgent.onEvent(SplashAdLoadCallback.this.activity, "SplashActivity", "AdDismissedOther");
                }

            }

            @Override
            public void onAdClicked() {
                if (SplashAdLoadCallback.this.activity != null)
                    MobclickAgent.onEvent(SplashAdLoadCallback.this.activity, "SplashActivity", "onAdClicked");

            }

            @Override
            public void onAdClosed() {
                // Closing does not navigate; it only logs AdViewed.
                if (SplashAdLoadCallback.this.activity != null)
                    MobclickAgent.onEvent(SplashAdLoadCallback.this.activity, "SplashActivity", "AdViewed");

            }
        }));
    }



}
