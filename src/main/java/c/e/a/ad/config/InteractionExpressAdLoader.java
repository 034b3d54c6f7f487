/*
 * Preloads template interstitials and shows them on demand. loadInteraction requests one ad, and
 * when it loads, stores it in expressAd, attaches a shared InteractionAdListener and renders it.
 * bindAd shows a held ad and immediately requests the next one. With no ad held, bindAd sets
 * showState to 2 and requests one, and the listener then shows it once rendering finishes.
 */
package c.e.a.ad.config;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import c.e.a.log.sdk.BaseLogger;
import app.cloudconfig.AdIdResolver;
import app.report.event.AdActionEvent;
import app.report.event.H5GameErrorEvent;

public class InteractionExpressAdLoader {

    public Activity activity;
    public AdSlot adSlot;
    //展示状态: 1 已展示 2 等待渲染完成后展示 3 初始
    public int showState = 3;
    /**
     * Null until the first load; the comparison in loadInteraction reaches it only after adSlot
     * exists, and by then this field has been set.
     */
    public String adCodeId;
    public String adTag;
    public String extraInfo;
    public TTNativeExpressAd expressAd;
    public TTAdNative adNative;
    public TTNativeExpressAd.AdInteractionListener interactionListener;

    public InteractionExpressAdLoader(Activity obj) {
        this.activity = obj;
    }

    /**
     * 加载插屏广告
     */
    public void loadInteraction(String adid, String adTag, String extraInfo){
        // Returns before any field is stored. If bindAd is called before any loadInteraction, it
        // passes a null ID, stops here and leaves showState at 2.
        if(TextUtils.isEmpty(adid)){
            BaseLogger.instance.debug( "gamesdk_ExpressInterac","loadInteraction codeId is empty");
            return;
        }
        BaseLogger.instance.debug( "gamesdk_ExpressInterac","loadInteraction ADId:" + adid);
        AdIdResolver.checkInteractionAdReady();
        if (this.adSlot == null || !this.adCodeId.equals(adid)) {
            this.adSlot =
                    new AdSlot.Builder()
                            .setCodeId(adid)
                            .setExpressViewAcceptedSize(320, 0F)// 期望模板广告view的大小,单位dp
                            .setImageAcceptedSize(640, 320)
                            .setSupportDeepLink(true) //是否支持DeepLink
                            .setAdCount(1) // 请求广告数量为1条
                            .build();
        }
        // Stored before the native loader is created, so bindAd can repeat the request with these
        // values even if this call stops at creation.
        this.adCodeId = adid;
        this.adTag = adTag;
        this.extraInfo = extraInfo;
        if(this.adNative == null) {
            try {
                this.adNative = TTAdSdk.getAdManager().createAdNative(this.activity);
            } catch (Exception e){
                e.printStackTrace();
                H5GameErrorEvent.reportError("createAdNative-模板插屏", 0, e.getMessage());
            }
            if (this.adNative == null) {
                return;
            }
        }
        this.adNative.loadInteractionExpressAd(this.adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                BaseLogger.instance.debug( "gamesdk_ExpressInterac", "loadInteraction  onError - code: " + code + " message: " + message);
                reportEvent(InteractionExpressAdLoader.this, (byte) 21);
                H5GameErrorEvent.reportError("onError-模板插屏", code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (!list.isEmpty()) {
                    BaseLogger.instance.debug( "gamesdk_ExpressInterac", "loadInteraction load success express : " + list.size());
                    // A new load replaces any held ad that has not been shown yet.
                    expressAd = list.get(0);
                    if (expressAd != null) {
                        if (interactionListener == null) {
                            interactionListener = new InteractionAdListener(InteractionExpressAdLoader.this);
                        }
                        expressAd.setExpressInteractionListener(interactionListener);
                    }
                    expressAd.render();
                    list.clear();
                }
            }
        });
    }

    /**
     * 绑定插屏，没有广告时等待渲染完成后展示
     */
    public final boolean bindAd(Activity context) {
        BaseLogger.instance.debug("gamesdk_ExpressInterac", "bindAd");
        TTNativeExpressAd express = this.expressAd;
        // No ad is held: mark the show as pending (2) and request one. The method returns false,
        // and the ad appears later through InteractionAdListener once it renders.
        if(express == null) {
            this.showState = 2;
            loadInteraction(adCodeId, adTag, extraInfo);
            return false;
        }
        try {
            // Set to 1 before showing, so the ad requested below is kept after rendering instead
            // of being shown automatically.
            this.showState = 1;
            express.showInteractionExpressAd(context);
            // Cleared so the same ad is not shown twice; the next bindAd then finds the reloaded
            // ad or starts a pending load.
            this.expressAd = null;
            loadInteraction(adCodeId, adTag, extraInfo);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * The source label and the ad-type label are the same fixed value for every event from this
     * loader.
     */
    public static void reportEvent(InteractionExpressAdLoader loader, byte event) {
        new AdActionEvent().reportAdAction(loader.adTag, loader.adCodeId, "", event, "模板插屏", loader.adTag, "模板插屏", "穿山甲");
    }
}
