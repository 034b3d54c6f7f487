package app.ads.tt;

import android.app.Activity;

import app.ad.core.Ad;
import app.ad.core.AdShowListener;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.lang.ref.WeakReference;

/**
 * A loaded TT reward video. show() passes the SDK events on to the listener; a verified reward
 * arrives as onAdImpression, which is where the caller grants the reward.
 */
public final class TTRewardAd extends Ad {
    public final TTRewardVideoAd videoAd;

    public TTRewardAd(String adPlacement, String vender, long loadTime, TTRewardVideoAd videoAd) {
        super(adPlacement, vender, loadTime, (WeakReference<Activity>) null, 8);
        this.videoAd = videoAd;
    }

    @Override
    public void show(AdShowListener listener, Activity activity) {
        videoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdVideoBarClick() {
                listener.onAdClicked();
            }

            @Override
            public void onAdClose() {
                listener.onAdClose();
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoComplete();
            }

            @Override
            public void onVideoError() {
                listener.onAdShowFailed(adPlacement + " onVideoError");
            }

            @Override
            public void onRewardVerify(boolean verified, int amount, String name) {
                if (verified) {
                    listener.onAdImpression();
                }
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        videoAd.showRewardVideoAd(activity);
    }
}
