/*
 * Receives the ad load outcome for the check-in dialog. A failed load records a Umeng "AdFailed"
 * event under CheckInAlert; a loaded ad is stored in the dialog, the ad container is cleared and
 * revealed, and the ad is rendered there. The inner listener logs clicks, closes and render errors
 * under the same event name. The dialog destroys the stored ad when it is dismissed, and the view
 * lookups here need its layout to be set already.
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

/**
 * 签到弹窗的广告回调
 */
public final class CheckInAdListener implements AdLoadListener {
    public final CheckInDialog dialog;

    public CheckInAdListener(CheckInDialog checkInDialog) {
        this.dialog = checkInDialog;
    }

    @Override
    public void onAdFailed(String adPlacement, String str) {
        Context context = this.dialog.getContext();
        if (context != null) {
            MobclickAgent.onEvent(context, "CheckInAlert", "AdFailed");
        }
    }

    @Override
    public void onAdLoaded(final ExpressAd expressAd) {
        // Stored before rendering so that the dialog's dismiss listener can destroy this ad even
        // if showing it fails.
        this.dialog.bdExpressAd = expressAd;
        ((FrameLayout) this.dialog.findViewById(R.id.adContainer)).removeAllViews();
        FrameLayout frameLayout = (FrameLayout) this.dialog.findViewById(R.id.container);
        frameLayout.setVisibility(View.VISIBLE);
        FrameLayout frameLayout2 = (FrameLayout) this.dialog.findViewById(R.id.adContainer);
        // The owner activity is passed along with the container; each callback null-checks the
        // context before logging, and a close is recorded as AdViewed.
        expressAd.show(frameLayout2, new AdListener() {
            @Override
            public void onAdClicked() {
                Context context = dialog.getContext();
                if (context != null) {
                    MobclickAgent.onEvent(context, "CheckInAlert", "AdClicked");
                }
            }

            @Override
            public void onAdClosed() {
                Context context = dialog.getContext();
                if (context != null) {
                    MobclickAgent.onEvent(context, "CheckInAlert", "AdViewed");
                }
            }

            @Override
            public void onAdError(String message) {
                Context context = dialog.getContext();
                if (context != null) {
                    MobclickAgent.onEvent(context, "CheckInAlert", "AdFailed");
                }
            }
        }, this.dialog.getOwnerActivity());
    }
}
