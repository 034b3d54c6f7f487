/*
 * Wraps a loaded TT SDK splash ad so it can be shown through the app's SplashAd base type. show
 * places the SDK's splash view in the given container and turns the SDK's click, show, skip and
 * time-over callbacks into calls on the caller's SplashAdListener. Skip and time-over are reported
 * through onAdFailed with a CloseReason. The adPlacement used in the messages comes from the base
 * class.
 */
package app.ads.tt;

import android.view.View;
import android.view.ViewGroup;

import app.ad.splash.SplashAd;
import app.ad.splash.SplashAdListener;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TTSplashAd2 extends SplashAd {

    @Deprecated
    public static final Companion companion = new Companion(null);
    public final TTSplashAd splashAd;

    /**
     * The placement, vendor and timestamp go to SplashAd; only the SDK ad is kept here, and all
     * three object arguments must be non-null.
     */
    public TTSplashAd2(String str, String str2, long j2, TTSplashAd tTSplashAd) {
        super(str, str2, j2);
        if (str == null) {
            Intrinsics.checkParameterIsNotNull(str, "adPlacement");
            throw null;
        } else if (str2 == null) {
            Intrinsics.checkParameterIsNotNull(str2, "vender");
            throw null;
        } else if (tTSplashAd == null) {
            Intrinsics.checkParameterIsNotNull(tTSplashAd, "splashAd");
            throw null;
        } else {
            this.splashAd = tTSplashAd;
        }
    }

    @Override // app.ad.splash.SplashAd
    public void show(ViewGroup container, SplashAdListener listener) {
        if (container == null) {
            Intrinsics.checkParameterIsNotNull(container, "container");
            throw null;
        } else if (listener == null) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            throw null;
        } else {
            // Views already in the container are removed first, so the splash view becomes its
            // only child and a repeated show does not stack views.
            container.removeAllViews();
            container.addView(this.splashAd.getSplashView());
            // The listener is set on each show call, so events reach the SplashAdListener passed
            // to the most recent call.
            this.splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

                @Override // com.bytedance.sdk.openadsdk.TTSplashAd.AdInteractionListener
                public void onAdClicked(View view, int i) {
                    if (view == null) {
                        Intrinsics.checkParameterIsNotNull(view, "view");
                        throw null;
                    }
                    listener.onAdClicked();
                    String str = adPlacement + " onAdClicked";
                    if (str == null) {
                        Intrinsics.checkParameterIsNotNull(str, "message");
                        throw null;
                    }
                }

                @Override // com.bytedance.sdk.openadsdk.TTSplashAd.AdInteractionListener
                public void onAdShow(View view, int i) {
                    if (view == null) {
                        Intrinsics.checkParameterIsNotNull(view, "view");
                        throw null;
                    }
                    listener.onAdClosed();
                    String str = adPlacement + " onAdShow";
                    if (str == null) {
                        Intrinsics.checkParameterIsNotNull(str, "message");
                        throw null;
                    }
                }

                @Override // com.bytedance.sdk.openadsdk.TTSplashAd.AdInteractionListener
                public void onAdSkip() {
                    SplashAdListener splashAdListener = listener;
                    // A user skip ends the splash with CloseReason.SKIP and the fixed text
                    // "onAdSkip".
                    splashAdListener.onAdFailed(SplashAdListener.CloseReason.SKIP, "onAdSkip");
                    String str = adPlacement + " onAdSkip";
                    if (str == null) {
                        Intrinsics.checkParameterIsNotNull(str, "message");
                        throw null;
                    }
                }

                @Override // com.bytedance.sdk.openadsdk.TTSplashAd.AdInteractionListener
                public void onAdTimeOver() {
                    SplashAdListener splashAdListener = listener;
                    // When the countdown ends, the splash closes with CloseReason.TIME_OVER and
                    // the text "onAdTimeOver".
                    splashAdListener.onAdFailed(SplashAdListener.CloseReason.TIME_OVER, "onAdTimeOver");
                    String str = adPlacement + " onAdTimeOver";
                    if (str == null) {
                        Intrinsics.checkParameterIsNotNull(str, "message");
                        throw null;
                    }
                }
            });
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
