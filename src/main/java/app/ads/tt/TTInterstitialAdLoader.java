/*
 * Loads one express interstitial ad per placement through the TT ad SDK and hands it to the caller
 * only after it has rendered. loadAd marks the placement as busy in the base class's adPlacements
 * collection, builds an ad slot sized to the screen in dp, and gives the SDK an
 * InterstitialLoadListener. That listener clears the busy mark when the SDK answers, takes the
 * first returned ad, attaches an InterstitialInteractionListener and starts rendering. On render
 * success the interaction listener wraps the ad in a TTInterstitialAd, stores it on the load
 * listener and reports it as loaded; later click, show and dismiss events go to that stored ad.
 */
package app.ads.tt;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import app.ad.base.AdListener;
import app.ad.base.AdLoadCallback;
import app.ad.base.AdLoader;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TTInterstitialAdLoader extends AdLoader {
    public final Context context;
    public final String vendor;

    /**
     * When bit value 2 is set in i2, the vendor becomes "TT" and str is ignored: i2 = 2 gives
     * "TT", while i2 = 0 keeps str. The same choice is made for the super call and for the field,
     * so both hold the same vendor.
     */
    public TTInterstitialAdLoader(Context context, String str, int i2) {
        super(context, (i2 & 2) != 0 ? "TT" : str);
        String str2 = (i2 & 2) != 0 ? "TT" : str;
        // checkParameterIsNotNull throws on a null argument, so the throw null after it is not
        // reached in normal flow; the same pattern guards every argument below.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (str2 == null) {
            Intrinsics.checkParameterIsNotNull(str2, "vender");
            throw null;
        }
        this.context = context;
        this.vendor = str2;
    }

    @Override // app.ad.base.AdLoader
    public void loadAd(String adPlacement, AdLoadCallback listener, Activity activity) {
        if (adPlacement == null) {
            Intrinsics.checkParameterIsNotNull(adPlacement, "adPlacement");
            throw null;
        }
        if (listener == null) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            throw null;
        }
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            throw null;
        }
        // A second request for a placement that is still loading fails at once instead of starting
        // a parallel load, and the request already in flight keeps its own callback.
        if (adPlacements.contains(adPlacement)) {
            listener.onAdFailed(adPlacement, "WPTTInterstitialAdLoader " + adPlacement + " is loading ad");
            return;
        }
        // From here the placement counts as loading until the SDK calls back or no ad native can
        // be created; every exit path below must remove it, or later requests for this placement
        // are refused.
        adPlacements.add(adPlacement);
        Resources resources = this.context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        AdSlot.Builder builder = new AdSlot.Builder();
        TTAdConfig2 instance = TTAdConfig2.INSTANCE;
        // The express view size is the screen in density-independent units: a 1080 by 2340 pixel
        // screen with density 3.0 asks for 360 by 780. Only one ad is requested.
        AdSlot adSlot = builder.setCodeId(TTAdConfig2.placementIds.get(adPlacement)).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(displayMetrics.widthPixels / displayMetrics.density, displayMetrics.heightPixels / displayMetrics.density).setImageAcceptedSize(640, 320).build();
        Intrinsics.checkExpressionValueIsNotNull(adSlot, "AdSlot.Builder()\n       \u2026\n                .build()");
        TTAdNative createAdNative = TTAdConfig2.INSTANCE.createAdNative2(this.context);
        if (createAdNative != null) {
            createAdNative.loadInteractionExpressAd(adSlot, new InterstitialLoadListener(this, adPlacement, listener));
        } else {
            // Nothing was sent to the SDK, so the busy mark is dropped before the failure is
            // reported.
            adPlacements.remove(adPlacement);
            listener.onAdFailed(adPlacement, "WPTTInterstitialAdLoader createAdNative == null");
        }
    }

    @Override // app.ad.base.AdLoader
    public String getVender() {
        return this.vendor;
    }

    /**
     * Bridges the SDK's load callback to the caller's AdLoadCallback for one placement, and keeps
     * the wrapped ad once rendering succeeds so that later interaction callbacks can reach it.
     */
    public static final class InterstitialLoadListener implements TTAdNative.NativeExpressAdListener {
        /**
         * Stays null until onRenderSuccess; click, show and dismiss events that arrive before then
         * are dropped by the null checks below.
         */
        public TTInterstitialAd ad;
        public final TTInterstitialAdLoader loader;
        public final String placement;

        public final AdLoadCallback listener;
        public InterstitialLoadListener(TTInterstitialAdLoader tTInterstitialAdLoader, String str, AdLoadCallback adLoadCallback) {
            this.loader = tTInterstitialAdLoader;
            this.placement = str;
            this.listener = adLoadCallback;
        }


        public void onError(int code, String message) {
            if (message == null) {
                Intrinsics.checkParameterIsNotNull(message, "message");
                throw null;
            }
            loader.adPlacements.remove(placement);
            listener.onAdFailed(placement, message);
        }

        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            TTNativeExpressAd expressAd;
            if (ads == null) {
                Intrinsics.checkParameterIsNotNull(ads, "ads");
                throw null;
            }

            // The mark is cleared as soon as the SDK answers and before rendering, so a later
            // render failure does not clear it again, and a new load for this placement may start
            // while this ad is still rendering.
            loader.adPlacements.remove(placement);
            if (ads.isEmpty()) {
                listener.onAdFailed(placement, "WPTTInterstitialAdLoader load ads == null || ads.isEmpty()");
                return;
            }
            // Only the first ad is used; the slot asked for a count of one.
            expressAd = CollectionsKt.first(ads);
            // The interaction listener is attached before render() so that the render success or
            // failure callback reaches it.
            expressAd.setExpressInteractionListener(new InterstitialInteractionListener(this, expressAd));
            expressAd.render();
        }

        public static final class InterstitialInteractionListener implements TTNativeExpressAd.AdInteractionListener {
            public final TTNativeExpressAd expressAd;
            public final InterstitialLoadListener loadListener;
            public InterstitialInteractionListener(InterstitialLoadListener interstitialLoadListener, TTNativeExpressAd tTNativeExpressAd) {
                this.loadListener = interstitialLoadListener;
                this.expressAd = tTNativeExpressAd;
            }

            @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.AdInteractionListener
            public void onAdClicked(View view, int i2) {
                TTInterstitialAd tTInterstitialAd = loadListener.ad;
                if (tTInterstitialAd != null) {
                    AdListener adListener = tTInterstitialAd.listener;
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }
            }

            @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.AdInteractionListener
            public void onAdDismiss() {
                TTInterstitialAd tTInterstitialAd = loadListener.ad;
                if (tTInterstitialAd != null) {
                    tTInterstitialAd.onAdDismiss();
                }
            }

            @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.AdInteractionListener
            public void onAdShow(View view, int i2) {
                TTInterstitialAd tTInterstitialAd = loadListener.ad;
                if (tTInterstitialAd != null) {
                    tTInterstitialAd.onAdShow();
                }
            }

            @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.AdInteractionListener
            public void onRenderFail(View view, String str, int i2) {
                if (str == null) {
                    Intrinsics.checkParameterIsNotNull(str, "message");
                    throw null;
                }
                InterstitialLoadListener interstitialLoadListener = loadListener;
                // The caller learns of the failure through the load callback; the ad's own
                // listener is told as well only if a stored ad already exists.
                interstitialLoadListener.listener.onAdFailed(interstitialLoadListener.placement, str);
                TTInterstitialAd tTInterstitialAd = loadListener.ad;
                if (tTInterstitialAd != null) {
                    AdListener adListener = tTInterstitialAd.listener;
                    if (adListener != null) {
                        adListener.onRenderFail(view, str, i2);
                    }
                }
            }

            @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.AdInteractionListener
            public void onRenderSuccess(View view, float f2, float f3) {
                InterstitialLoadListener interstitialLoadListener = loadListener;
                // The load time is taken at render success, not when the request was made. Storing
                // the ad on the load listener is what lets onAdClicked, onAdShow and onAdDismiss
                // forward to it.
                interstitialLoadListener.ad = new TTInterstitialAd(interstitialLoadListener.placement, interstitialLoadListener.loader.vendor, System.currentTimeMillis(), this.expressAd);
                TTInterstitialAd tTInterstitialAd = loadListener.ad;
                if (tTInterstitialAd != null) {
                    InterstitialLoadListener interstitialLoadListener2 = loadListener;
                    interstitialLoadListener2.listener.onAdLoaded(tTInterstitialAd);
                    return;
                }
                // ad was assigned a new object just above, so this branch is not taken.
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
