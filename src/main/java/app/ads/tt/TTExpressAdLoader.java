/*
 * Loads one TT express ad per request, sized to the screen width minus the margins, and wraps it
 * in TTExpressAd for the listener. The inherited placements collection marks busy placements. A
 * placement is added before the SDK call and removed on each outcome: SDK error, empty result,
 * success, or no TTAdNative available. A failed load therefore does not leave a placement stuck. A
 * repeat request while busy fails at once without touching the mark.
 */
package app.ads.tt;

import cn.torlador.idol.R;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import app.ad.express.AdLoadListener;
import app.ad.express.AdLoader;

import kotlin.collections.CollectionsKt;

import cn.torlador.idol.WPApplication;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 穿山甲模板广告加载器
 */
public final class TTExpressAdLoader extends AdLoader {

    public final Context context;

    public final String vendor;

    // defaultMask 第2位置位时，厂商取默认值 "TT"
    public TTExpressAdLoader(Context context, String vender, int defaultMask) {
        // For example, defaultMask 2 or 3 forces "TT", while 0 or 1 keeps vender.
        super(context, (defaultMask & 2) != 0 ? "TT" : vender);
        this.context = context;
        this.vendor = (defaultMask & 2) != 0 ? "TT" : vender;
    }

    @Override
    public void loadAd(String adPlacement, AdLoadListener listener, Activity activity) {
        if (!placements.contains(adPlacement)) {
            placements.add(adPlacement);
            Resources resources = WPApplication.getContext().getResources();
            // 广告宽度：屏幕宽度减去两侧边距后换算为dp
            float expressWidth = ((((((float) resources.getDisplayMetrics().widthPixels)) - (2.0f * ((float) ((context . getResources()) .getDimension(R.dimen.express_ad_margin)))))) / ((float) WPApplication.getContext().getResources().getDisplayMetrics() .density)) + 0.5f;
            TTAdConfig2 config = TTAdConfig2.INSTANCE;
            // The code id comes from TTAdConfig2, and an unmapped placement gives null. Only one
            // ad is requested. The image width is the truncated express width and the image height
            // is fixed at 320.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(config.placementIds.get(adPlacement)).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(expressWidth, 0.0f).setImageAcceptedSize((int) expressWidth, 320).build();
            TTAdConfig2 config2 = TTAdConfig2.INSTANCE;
            // A new TTAdNative is obtained for every load.
            TTAdNative createAdNative2 = config2.createAdNative2(context);
            // If no TTAdNative is returned, no load starts; the busy mark is cleared and the failure is reported.
            if (createAdNative2 != null) {
                createAdNative2.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // The mark is cleared before the listener runs, so a retry issued from
                        // inside onAdFailed is not refused as busy.
                        TTExpressAdLoader.this.placements.remove(adPlacement);
                        app.ad.express.AdLoadListener adLoadListener = listener;
                        String placement = adPlacement;
                        StringBuilder sb = new StringBuilder();
                        sb.append("WPTTExpressAdLoader load failed code:");
                        sb.append(code);
                        sb.append(", message:");
                        sb.append(message);
                        // For example, code 7 with message m gives "WPTTExpressAdLoader load
                        // failed code:7, message:m".
                        adLoadListener.onAdFailed(placement, sb.toString());
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                        TTExpressAdLoader.this.placements.remove(adPlacement);
                        // Null and empty lists are both reported as failures, after the mark has
                        // already been cleared above.
                        if (list == null || list.isEmpty()) {
                            listener.onAdFailed(adPlacement, "WPTTExpressAdLoader load ads == null || ads.isEmpty()");
                        } else {
                            String placement = adPlacement;
                            // Only the first ad is wrapped, matching the ad count of 1 requested
                            // in the slot. The load time is stamped at callback time.
                            TTExpressAd expressAd = new TTExpressAd(placement, TTExpressAdLoader.this.vendor, System.currentTimeMillis(), CollectionsKt.first(list));
                            listener.onAdLoaded(expressAd);
                        }
                    }
                });
            } else {
                placements.remove(adPlacement);
                listener.onAdFailed(adPlacement, "WPTTExpressAdLoader createAdNative == null");
            }
        } else {
            // For example, placement p gives "WPTTExpressAdLoader p is loading ad". The in-flight
            // load keeps its mark.
            listener.onAdFailed(adPlacement, "WPTTExpressAdLoader " + adPlacement + " is loading ad");
        }
    }

    @Override
    public String getVender() {
        return this.vendor;
    }
}
