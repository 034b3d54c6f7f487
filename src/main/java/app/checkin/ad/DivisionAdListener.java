/*
 * Fills the coin-limit dialog's ad area when an express ad loads, and shows the dialog's division
 * line once that ad is closed. Load failures and render errors are ignored and clicks change
 * nothing, so the line keeps its layout state unless the ad is closed.
 */
package app.checkin.ad;

import android.view.View;
import android.widget.FrameLayout;

import app.ad.express.AdListener;
import app.ad.express.AdLoadListener;
import app.ad.express.ExpressAd;

import cn.torlador.idol.R;

public final class DivisionAdListener implements AdLoadListener {
    public final CoinsLimitDialog host;

    public DivisionAdListener(CoinsLimitDialog coinsLimitDialog) {
        this.host = coinsLimitDialog;
    }

    @Override
    public void onAdFailed(String adPlacement, String str) {
    }

    @Override
    public void onAdLoaded(final ExpressAd expressAd) {
        ((FrameLayout) this.host.findViewById(R.id.adContainer)).removeAllViews();
        FrameLayout frameLayout = (FrameLayout) this.host.findViewById(R.id.container);
        frameLayout.setVisibility(View.VISIBLE);
        FrameLayout frameLayout2 = (FrameLayout) this.host.findViewById(R.id.adContainer);
        expressAd.show(frameLayout2, new AdListener() {
            @Override
            public void onAdClicked() {
                // 点击广告时不显示分割线
            }

            @Override
            public void onAdClosed() {
                // Reached only from onAdClosed, after the ad has been closed.
                View divisionLine = host.findViewById(R.id.divisionLine);
                divisionLine.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdError(String str) {
            }
        }, this.host.getOwnerActivity());
    }
}
