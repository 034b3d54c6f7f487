/*
 * Requests a splash ad for a placement from the TT ad SDK and returns it to an AdLoadCallback as a
 * TTSplashAd2 ready to be shown. load records the placement in the base class's loadedPlacements
 * collection while a request is in flight, builds an ad slot from the placement's code id and the
 * screen's pixel size, and registers an anonymous SplashAdListener. Each SDK outcome (error,
 * timeout or a delivered ad) clears the placement before the callback is told, and so does failing
 * to create an ad native.
 */
package app.ads.tt;

import android.app.Activity;
import android.content.Context;

import cn.torlador.idol.WPApplication;
import app.ad.splash.AdLoadCallback;
import app.ad.splash.AdLoader;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TTSplashAdLoader extends AdLoader {

    @Deprecated
    public static final Companion companion = new Companion(null);
    public final Context context;

    public TTSplashAdLoader(Context context) {
        super(context);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        this.context = context;
        // vendorName is a base-class field set after super; the TTSplashAd2 objects built below
        // pass "TT" directly rather than reading it.
        this.vendorName = "TT";
    }

    @Override // app.ad.splash.AdLoader
    public void load(String adPlacement, AdLoadCallback listener, Activity activity) {
        if (adPlacement == null) {
            Intrinsics.checkParameterIsNotNull(adPlacement, "adPlacement");
            throw null;
        } else if (listener == null) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            throw null;
        } else {
            // loadedPlacements holds placements whose request is still in flight, so a repeat
            // request fails immediately and does not disturb the running one.
            if (this.loadedPlacements.contains(adPlacement)) {
                listener.onAdLoadFailed(adPlacement, "WPTTSplashAdLoader is loading ad");
                return;
            }
            loadedPlacements.add(adPlacement);
            AdSlot.Builder supportDeepLink = new AdSlot.Builder().setCodeId(TTAdConfig2.INSTANCE.placementIds.get(adPlacement)).setSupportDeepLink(true);

            // The accepted image size is the full display in raw pixels, read from the application
            // context rather than the context given to this loader.
            supportDeepLink.setImageAcceptedSize(WPApplication.getContext().getResources().getDisplayMetrics().widthPixels, WPApplication.getContext().getResources().getDisplayMetrics().heightPixels);

            AdSlot adSlot = supportDeepLink.build();
            TTAdConfig2 instance = TTAdConfig2.INSTANCE;
            TTAdNative createAdNative = TTAdConfig2.INSTANCE.createAdNative2(this.context);
            if (createAdNative != null) {
                createAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                    @Override // com.bytedance.sdk.openadsdk.TTAdNative.SplashAdListener
                    public void onError(int i2, String message) {
                        if (message == null) {
                            Intrinsics.checkParameterIsNotNull(message, "message");
                            throw null;
                        }
                        loadedPlacements.remove(adPlacement);
                        StringBuilder sb = new StringBuilder();
                        sb.append("WPTTSplashAdLoader load ad failed code:");
                        sb.append(i2);
                        sb.append(", message:");
                        sb.append(message);
                        // The caller's text joins the SDK's code and message: code 5 with message
                        // "x" gives "WPTTSplashAdLoader load ad failed code:5, message:x".
                        listener.onAdLoadFailed(adPlacement, sb.toString());
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("load ad failed code:");
                        sb2.append(i2);
                        sb2.append(", message:");
                        sb2.append(message);
                        String failedMessage = sb2.toString();
                        if (failedMessage == null) {
                            Intrinsics.checkParameterIsNotNull(failedMessage, "message");
                            throw null;
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTAdNative.SplashAdListener
                    public void onSplashAdLoad(TTSplashAd ad) {
                        // The placement is cleared before the null check, so a null ad also frees
                        // it for a new request.
                        loadedPlacements.remove(adPlacement);
                        if (ad == null) {
                            listener.onAdLoadFailed(adPlacement, "WPTTSplashAdLoader load ad == null");
                            return;
                        }
                        // The wrapper records the delivery time and receives the SDK ad, which the
                        // caller later shows through TTSplashAd2.show.
                        TTSplashAd2 tTSplashAd2 = new TTSplashAd2(adPlacement, "TT", System.currentTimeMillis(), ad);
                        listener.onAdLoaded(tTSplashAd2);
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTAdNative.SplashAdListener
                    public void onTimeout() {
                        // A timeout counts as a load failure; with the mark removed, the placement
                        // can be requested again.
                        loadedPlacements.remove(adPlacement);
                        listener.onAdLoadFailed(adPlacement, "WPTTSplashAdLoader load ad time out");
                    }
                });
            } else {
                // No request reached the SDK, so no callback will clear the mark; it is removed
                // here before the failure is reported.
                loadedPlacements.remove(adPlacement);
                listener.onAdLoadFailed(adPlacement, "WPTTSplashAdLoader ad native == null");
            }

        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
