package app.idol.search.dialog;

import android.content.Context;
import android.widget.FrameLayout;

import app.ad.express.AdListener;
import app.ad.express.AdLoadListener;
import app.ad.express.ExpressAd;

import cn.torlador.idol.R;

import com.umeng.analytics.MobclickAgent;

/**
 * Shows the express ad inside the success dialog and logs load, click, close and error events.
 */
@e.b_2
public final class CoinSuccessAdListener
implements AdLoadListener {
    public final CoinSuccessDialog dialog;

    public CoinSuccessAdListener(CoinSuccessDialog coinSuccessDialog) {
        this.dialog = coinSuccessDialog;
    }

    @Override
    public void onAdFailed(String adPlacement, String message) {
        if (adPlacement == null) {
            e.l.b.d_2.a("adPlacement");
            throw null;
        }
        if (message != null) {
            Context context = this.dialog.getContext();
            if (context != null) {
                MobclickAgent.onEvent(context, "GetCoinSuccessAlert", "AdFailed");
            }
        } else {
            e.l.b.d_2.a("message");
            throw null;
        }
    }

    @Override
    public void onAdLoaded(ExpressAd expressAd) {
        // Clearing adContainer first keeps a second load from stacking ads.
        if (expressAd != null) {
            ((FrameLayout)this.dialog.findViewById(R.id.adContainer)).removeAllViews();
            FrameLayout frameLayout = (FrameLayout)this.dialog.findViewById(R.id.container);
            e.l.b.d_2.a(frameLayout, "container");
            // 0 is View.VISIBLE. The container is made visible only once an ad has loaded.
            frameLayout.setVisibility(0);
            frameLayout = (FrameLayout)this.dialog.findViewById(R.id.adContainer);
            e.l.b.d_2.a(frameLayout, "adContainer");
            expressAd.show(frameLayout, new AdListener(){

                @Override
                public void onAdClicked() {
                    Context context = CoinSuccessAdListener.this.dialog.getContext();
                    if (context != null) {
                        MobclickAgent.onEvent(context, "GetCoinSuccessAlert", "AdClicked");
                    }
                }

                @Override
                public void onAdClosed() {
                    Context context = CoinSuccessAdListener.this.dialog.getContext();
                    if (context != null) {
                        MobclickAgent.onEvent(context, "GetCoinSuccessAlert", "AdViewed");
                    }
                }

                @Override
                public void onAdError(String message) {
                    // Events are logged only while the dialog still has a context.
                    if (message != null) {
                        Context context = CoinSuccessAdListener.this.dialog.getContext();
                        if (context != null) {
                            MobclickAgent.onEvent(context, "GetCoinSuccessAlert", "AdFailed");
                        }
                    } else {
                        e.l.b.d_2.a("message");
                        throw null;
                    }
                }
            }, this.dialog.getOwnerActivity());
            return;
        }
        e.l.b.d_2.a("ad");
        throw null;
    }

}
