/*
 * Handles the ad load outcome for the coin-reward dialog. A failed load is logged to Umeng under
 * GetCoinSuccessAlert; a loaded ad is handed to the host, the ad container is cleared and
 * revealed, and the ad is rendered into it. The render callbacks log clicks, closes and errors
 * under that same event name.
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

public final class GetCoinAdListener implements AdLoadListener {
    public final CoinDialog host;

    public GetCoinAdListener(CoinDialog coinDialog) {
        this.host = coinDialog;
    }

    @Override
    public void onAdFailed(String adPlacement, String str) {
        Context context = this.host.getContext();
        if (context != null) {
            MobclickAgent.onEvent(context, "GetCoinSuccessAlert", "AdFailed");
        }
    }

    @Override
    public void onAdLoaded(final ExpressAd expressAd) {
        // The ad goes to the host through setDialogTask before any view work, so the host holds it
        // even if rendering later fails.
        this.host.setDialogTask(expressAd);
        ((FrameLayout) this.host.findViewById(R.id.adContainer)).removeAllViews();
        FrameLayout frameLayout = (FrameLayout) this.host.findViewById(R.id.container);
        frameLayout.setVisibility(View.VISIBLE);
        FrameLayout frameLayout2 = (FrameLayout) this.host.findViewById(R.id.adContainer);
        // The owner activity is passed with the container; each callback null-checks the host
        // context before logging, and a close is recorded as AdViewed.
        expressAd.show(frameLayout2, new AdListener() {
            @Override
            public void onAdClicked() {
                Context context = host.getContext();
                if (context != null) {
                    MobclickAgent.onEvent(context, "GetCoinSuccessAlert", "AdClicked");
                }
            }

            @Override
            public void onAdClosed() {
                Context context = host.getContext();
                if (context != null) {
                    MobclickAgent.onEvent(context, "GetCoinSuccessAlert", "AdViewed");
                }
            }

            @Override
            public void onAdError(String str) {
                Context context = host.getContext();
                if (context != null) {
                    MobclickAgent.onEvent(context, "GetCoinSuccessAlert", "AdFailed");
                }
            }
        }, this.host.getOwnerActivity());
    }
}
