/*
 * Wraps an SDK RewardVideoAD as the app's Ad and relays its show events. show() proceeds only when
 * called with the same activity the ad was loaded for, which is held through a WeakReference; it
 * then stores the listener and starts playback. The close, click, show, show-failure,
 * video-complete and impression callbacks each forward to the stored listener when one is set.
 * Events that arrive before a successful show() are dropped.
 */
package app.ads.qq;

import android.app.Activity;

import app.ad.core.Ad;
import app.ad.core.AdShowListener;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class RewardVideoAd extends Ad implements AdShowListener {
    /**
     * The reference is weak, so this ad does not keep the activity alive. Once the activity is
     * collected, get() returns null and every show() call fails the activity test.
     */
    public final WeakReference<Activity> attachedActivityRef;
    /**
     * Null until a show() call passes the activity test. Every callback checks it before
     * forwarding.
     */
    public AdShowListener listener;
    public final RewardVideoAD videoAd;

    /**
     * The base class gets a null activity reference and the value 8; this class keeps its own
     * reference in attachedActivityRef. super(...) runs before the null checks, and each null
     * argument makes the Kotlin check throw.
     */
    public RewardVideoAd(String str, String str2, long j, RewardVideoAD rewardVideoAD, WeakReference<Activity> weakReference) {
        super(str, str2, j, (WeakReference<Activity>) null, 8);
        if (str == null) {
            Intrinsics.checkParameterIsNotNull(str, "adPlacement");
            throw null;
        } else if (str2 == null) {
            Intrinsics.checkParameterIsNotNull(str2, "vender");
            throw null;
        } else if (rewardVideoAD == null) {
            Intrinsics.checkParameterIsNotNull(rewardVideoAD, "videoAd");
            throw null;
        } else if (weakReference != null) {
            this.videoAd = rewardVideoAD;
            this.attachedActivityRef = weakReference;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "attachedActivityRef");
            throw null;
        }
    }

    @Override
    public void onAdClose() {
        StringBuilder sb = new StringBuilder("WPQQRewardVideoAd() onAdClose() adPlacement = ");
        sb.append(this.adPlacement);
        String toString = sb.toString();
        if (toString == null) {
            Intrinsics.checkParameterIsNotNull(toString, "message");
            throw null;
        }
        AdShowListener adShowListener = this.listener;
        if (adShowListener != null) {
            adShowListener.onAdClose();
        }
    }

    @Override
    public void onAdClicked() {
        StringBuilder sb = new StringBuilder("WPQQRewardVideoAd() onAdClicked() adPlacement = ");
        sb.append(this.adPlacement);
        String toString = sb.toString();
        if (toString == null) {
            Intrinsics.checkParameterIsNotNull(toString, "message");
            throw null;
        }
        AdShowListener adShowListener = this.listener;
        if (adShowListener != null) {
            adShowListener.onAdClicked();
        }
    }

    @Override
    public void onAdShow() {
        StringBuilder sb = new StringBuilder("WPQQRewardVideoAd() onAdViewed() adPlacement = ");
        sb.append(this.adPlacement);
        String toString = sb.toString();
        if (toString == null) {
            Intrinsics.checkParameterIsNotNull(toString, "message");
            throw null;
        }
        AdShowListener adShowListener = this.listener;
        if (adShowListener != null) {
            adShowListener.onAdShow();
        }
    }

    @Override
    public void onAdShowFailed(String str) {
        // A null message throws even with no listener set. The listener receives the original
        // message, not the built log text.
        if (str == null) {
            Intrinsics.checkParameterIsNotNull(str, "message");
            throw null;
        }
        StringBuilder sb = new StringBuilder("WPQQRewardVideoAd() onAdFailed() message = ");
        sb.append(str);
        String message = sb.toString();
        if (message == null) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            throw null;
        }
        AdShowListener adShowListener = this.listener;
        if (adShowListener != null) {
            adShowListener.onAdShowFailed(str);
        }
    }

    @Override
    public void onVideoComplete() {
        StringBuilder sb = new StringBuilder("WPQQRewardVideoAd() onVideoComplete() adPlacement = ");
        sb.append(this.adPlacement);
        String toString = sb.toString();
        if (toString == null) {
            Intrinsics.checkParameterIsNotNull(toString, "message");
            throw null;
        }
        AdShowListener adShowListener = this.listener;
        if (adShowListener != null) {
            adShowListener.onVideoComplete();
        }
    }

    @Override
    public void onAdImpression() {
        StringBuilder sb = new StringBuilder("WPQQRewardVideoAd() onRewardVerify() adPlacement = ");
        sb.append(this.adPlacement);
        String toString = sb.toString();
        if (toString == null) {
            Intrinsics.checkParameterIsNotNull(toString, "message");
            throw null;
        }
        AdShowListener adShowListener = this.listener;
        if (adShowListener != null) {
            adShowListener.onAdImpression();
        }
    }

    @Override
    public void show(AdShowListener adShowListener, Activity activity) {
        // A null listener throws before the activity is looked at, and a null activity throws too.
        if (adShowListener == null) {
            Intrinsics.checkParameterIsNotNull(adShowListener, "listener");
            throw null;
        } else if (activity != null) {
            // The test below is an identity comparison, so a different instance of the same
            // activity class is rejected. On rejection the caller's listener receives, for
            // example, "WPQQRewardVideoAd AD_PLACEMENT_REWARD_VIDEO_NEW activity !==
            // attachedActivity". That listener is not stored, so later callbacks from this ad do
            // not reach it.
            Activity activity2 = activity;

            // the video can only be shown on the activity it was loaded for
            if (!(activity2 == this.attachedActivityRef.get())) {
                adShowListener.onAdShowFailed("WPQQRewardVideoAd " + this.adPlacement + " activity !== attachedActivity");
                StringBuilder sb = new StringBuilder("WPQQRewardVideoAd() show() adPlacement = ");
                sb.append(this.adPlacement);
                sb.append(" activity !== attachedActivity,Return!");
                String toString = sb.toString();
                if (toString == null) {
                    Intrinsics.checkParameterIsNotNull(toString, "message");
                    throw null;
                }
                return;
            }
            // The listener is stored before showAD, so events fired once playback starts find it.
            // A later successful show() replaces it.
            this.listener = adShowListener;
            this.videoAd.showAD();
        } else {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        }
    }
}
