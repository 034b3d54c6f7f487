/*
 * Loads a rewarded video for a placement through the TT ad SDK and delivers it to an
 * AdLoadListener wrapped as a TTRewardAd. load uses the base class's placements collection as a
 * busy mark to refuse overlapping requests for one placement. It builds an ad slot from the
 * placement's code id, the screen's pixel size and reward settings, then registers an anonymous
 * RewardVideoAdListener that clears the mark and reports success or failure. The reward ad is
 * handed over as soon as the SDK reports it loaded, without waiting for the video-cached callback.
 */
package app.ads.tt;

import android.app.Activity;
import android.content.Context;

import cn.torlador.idol.WPApplication;
import app.ad.core.AdLoadListener;
import app.ad.core.AdLoader;
import app.api.MacAddressUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TTRewardVideoAdLoader extends AdLoader {

    @Deprecated
    public static final Companion companion = new Companion(null);
    public final Context context;
    public final String vendor;

    /**
     * A set bit value 2 in i2 replaces str with "TT" for both the super call and the vendor field;
     * i2 = 0 keeps str as given.
     */
    public TTRewardVideoAdLoader(Context context, String str, int i2) {
        super(context, (i2 & 2) != 0 ? "TT" : str);
        String str2 = (i2 & 2) != 0 ? "TT" : str;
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

    @Override // app.ad.core.AdLoader
    public void load(String adPlacement, AdLoadListener listener, Activity activity) {
        if (adPlacement == null) {
            Intrinsics.checkParameterIsNotNull(adPlacement, "adPlacement");
            throw null;
        }
        if (listener == null) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            throw null;
        }
        String startMessage = adPlacement + " start loading ad";
        if (startMessage == null) {
            Intrinsics.checkParameterIsNotNull(startMessage, "message");
            throw null;
        }
        // Overlapping requests for one placement fail at once with a message naming the placement,
        // while the load already in flight keeps its own listener.
        if (placements.contains(adPlacement)) {
            listener.onAdLoadFailed(adPlacement, "WPTTRewardVideoAdLoader " + adPlacement + " is loading ad");
            String loadingMessage = adPlacement + " is loading ad";
            if (loadingMessage == null) {
                Intrinsics.checkParameterIsNotNull(loadingMessage, "message");
                throw null;
            }
            return;
        }
        // The placement stays marked until onError, onRewardVideoAdLoad or onRewardVideoCached
        // clears it, or until no ad native can be created.
        placements.add(adPlacement);
        // The image size is in raw pixels of the application context's display, not in dp. Reward
        // amount 60 and the user id from MacAddressUtils travel with the request to the SDK.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(TTAdConfig2.INSTANCE.placementIds.get(adPlacement)).setSupportDeepLink(true).setImageAcceptedSize(WPApplication.getContext().getResources().getDisplayMetrics().widthPixels, WPApplication.getContext().getResources().getDisplayMetrics().heightPixels).setRewardName("\u7231\u8c46").setOrientation(1).setUserID(MacAddressUtils.getMacAddress()).setRewardAmount(60).build();
        TTAdNative createAdNative = TTAdConfig2.INSTANCE.createAdNative2(this.context);
        if (createAdNative != null) {
            createAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
                public void onError(int i2, String message) {
                    if (message == null) {
                        Intrinsics.checkParameterIsNotNull(message, "message");
                        throw null;
                    }
                    // The failure text carries the SDK's code and message: placement "p", code 5
                    // and message "x" give "WPTTRewardVideoAdLoader p load failed code:5,
                    // message:x".
                    placements.remove(adPlacement);
                    listener.onAdLoadFailed(adPlacement, "WPTTRewardVideoAdLoader " + adPlacement + " load failed code:" + i2 + ", message:" + message);
                    StringBuilder sb = new StringBuilder();
                    sb.append(adPlacement);
                    sb.append(" load failed code:");
                    sb.append(i2);
                    sb.append(", message:");
                    sb.append(message);
                    String failedMessage = sb.toString();
                    if (failedMessage == null) {
                        Intrinsics.checkParameterIsNotNull(failedMessage, "message");
                        throw null;
                    }
                }

                @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
                public void onRewardVideoAdLoad(TTRewardVideoAd videoAd) {
                    TTRewardAd tTRewardAd;
                    if (videoAd == null) {
                        Intrinsics.checkParameterIsNotNull(videoAd, "videoAd");
                        throw null;
                    }
                    placements.remove(adPlacement);
                    String str = adPlacement;
                    // The wrapper records when the SDK delivered the ad and keeps the SDK object
                    // for later display.
                    tTRewardAd = new TTRewardAd(str, vendor, System.currentTimeMillis(), videoAd);
                    listener.onAdLoaded(tTRewardAd);
                    String succeedMessage = adPlacement + " load succeed";
                    if (succeedMessage == null) {
                        Intrinsics.checkParameterIsNotNull(succeedMessage, "message");
                        throw null;
                    }
                }

                @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
                public void onRewardVideoCached() {
                    // This callback only clears the mark and reports nothing to the listener,
                    // since success was already reported on load.
                    placements.remove(adPlacement);
                    String cachedMessage = adPlacement + " video cached";
                    if (cachedMessage == null) {
                        Intrinsics.checkParameterIsNotNull(cachedMessage, "message");
                        throw null;
                    }
                }
            });
        } else {
            // No request reached the SDK, so the mark is cleared here and the failure reported
            // directly.
            placements.remove(adPlacement);
            listener.onAdLoadFailed(adPlacement, "WPTTRewardVideoAdLoader " + adPlacement + " load failed");
        }
    }

    @Override // app.ad.core.AdLoader
    public String getVender() {
        return this.vendor;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
