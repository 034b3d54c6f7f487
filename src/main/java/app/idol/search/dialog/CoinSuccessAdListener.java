/*
 * Receives the result of the express ad request made by CoinSuccessDialog. On success it stores
 * the ad on the dialog, reveals the ad area and shows the ad inside it. Load failures, ad clicks,
 * ad closes and display errors are logged as analytics events under "GetCoinSuccessAlert". Context
 * is read from the dialog each time and events are skipped when it is null.
 */
package app.idol.search.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.widget.FrameLayout;

import app.ad.express.AdListener;
import app.ad.express.AdLoadListener;
import app.ad.express.ExpressAd;

import cn.torlador.idol.R;

import com.umeng.analytics.MobclickAgent;

public final class CoinSuccessAdListener
implements AdLoadListener {
    public final CoinSuccessDialog dialog;

    public CoinSuccessAdListener(CoinSuccessDialog coinSuccessDialog) {
        this.dialog = coinSuccessDialog;
    }

    /**
     * A null placement or message is rejected. Otherwise only an "AdFailed" event is sent, and the
     * ad area stays as it was.
     */
    @Override
    public void onAdFailed(String adPlacement, String message) {
        if (adPlacement == null) {
            Intrinsics.checkNotNullParameter(null, "adPlacement");
            throw null;
        }
        if (message != null) {
            Context context = this.dialog.getContext();
            if (context != null) {
                MobclickAgent.onEvent(context, "GetCoinSuccessAlert", "AdFailed");
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "message");
            throw null;
        }
    }

    @Override
    public void onAdLoaded(ExpressAd expressAd) {
        // Rejects a null ad. Before showing, the ad container is emptied so earlier views are not
        // stacked with the new ad.
        if (expressAd != null) {
            // kept so that dismissing the dialog destroys it
            this.dialog.ad = expressAd;
            ((FrameLayout)this.dialog.findViewById(R.id.adContainer)).removeAllViews();
            FrameLayout frameLayout = (FrameLayout)this.dialog.findViewById(R.id.container);
            Intrinsics.checkExpressionValueIsNotNull(frameLayout, "container");
            // Makes the outer container visible, since the ad area is revealed only once an ad has
            // actually loaded.
            frameLayout.setVisibility(0);
            frameLayout = (FrameLayout)this.dialog.findViewById(R.id.adContainer);
            Intrinsics.checkExpressionValueIsNotNull(frameLayout, "adContainer");
            // The owner activity is passed through to the ad's show call together with the event
            // listener below.
            expressAd.show(frameLayout, new AdListener(){

                @Override
                public void onAdClicked() {
                    Context context = CoinSuccessAdListener.this.dialog.getContext();
                    if (context != null) {
                        MobclickAgent.onEvent(context, "GetCoinSuccessAlert", "AdClicked");
                    }
                }

                // Closing the ad is logged with the label "AdViewed".
                @Override
                public void onAdClosed() {
                    Context context = CoinSuccessAdListener.this.dialog.getContext();
                    if (context != null) {
                        MobclickAgent.onEvent(context, "GetCoinSuccessAlert", "AdViewed");
                    }
                }

                @Override
                public void onAdError(String message) {
                    if (message != null) {
                        Context context = CoinSuccessAdListener.this.dialog.getContext();
                        if (context != null) {
                            MobclickAgent.onEvent(context, "GetCoinSuccessAlert", "AdFailed");
                        }
                    } else {
                        Intrinsics.checkNotNullParameter(null, "message");
                        throw null;
                    }
                }
            }, this.dialog.getOwnerActivity());
            return;
        }
        Intrinsics.checkNotNullParameter(null, "ad");
        throw null;
    }

}
