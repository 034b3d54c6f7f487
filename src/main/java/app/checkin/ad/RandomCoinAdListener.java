/*
 * Handles the ad load outcome for the random-coin reward dialog. A failed load logs AdFailed to
 * Umeng under GetRandomCoinSuccessAlert; a loaded ad is handed to the host, the container is
 * cleared and shown, and the ad renders into it. Its render callbacks log clicks, closes and
 * errors under that same event name.
 */
package app.checkin.ad;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.ad.express.AdListener;
import app.ad.express.AdLoadListener;
import app.ad.express.ExpressAd;

import cn.torlador.idol.R;

import com.umeng.analytics.MobclickAgent;

public final class RandomCoinAdListener implements AdLoadListener {
    public final RandomCoinDialog host;

    public RandomCoinAdListener(RandomCoinDialog randomCoinDialog) {
        this.host = randomCoinDialog;
    }

    @Override
    public void onAdFailed(String adPlacement, String str) {
        Context context = this.host.getContext();
        if (context != null) {
            MobclickAgent.onEvent(context, "GetRandomCoinSuccessAlert", "AdFailed");
        }
    }

    @Override
    public void onAdLoaded(final ExpressAd expressAd) {
        // Passed to the host through setDialogTask first, so the host holds the ad even if
        // rendering fails.
        this.host.setDialogTask(expressAd);
        ((FrameLayout) this.host.findViewById(R.id.adContainer)).removeAllViews();
        FrameLayout frameLayout = (FrameLayout) this.host.findViewById(R.id.container);
        // The outer container is made visible only once an ad has loaded; a failed load leaves it
        // as the layout set it.
        frameLayout.setVisibility(View.VISIBLE);
        FrameLayout frameLayout2 = (FrameLayout) this.host.findViewById(R.id.adContainer);
        // Each callback null-checks the host context before logging, and a close is recorded as
        // AdViewed.
        expressAd.show(frameLayout2, new AdListener() {
            @Override
            public void onAdClicked() {
                Context context = host.getContext();
                if (context != null) {
                    MobclickAgent.onEvent(context, "GetRandomCoinSuccessAlert", "AdClicked");
                }
            }

            @Override
            public void onAdClosed() {
                Context context = host.getContext();
                if (context != null) {
                    MobclickAgent.onEvent(context, "GetRandomCoinSuccessAlert", "AdViewed");
                }
            }

            @Override
            public void onAdError(String str) {
                Context context = host.getContext();
                if (context != null) {
                    MobclickAgent.onEvent(context, "GetRandomCoinSuccessAlert", "AdFailed");
                }
            }
        }, this.host.getOwnerActivity());
    }
}
