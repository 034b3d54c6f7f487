/*
 * Loads a template interstitial for a GameBaseActivity host. loadInteraction checks the ID, calls
 * AdIdResolver, builds or reuses an AdSlot for one 320dp-wide ad, lazily creates the native loader
 * from the host and sends the request. The load callback stores the first ad, attaches a single
 * GameTemplateInteractionListener and starts rendering. That listener shows the ad after rendering
 * unless the host's exit dialog is open. Every event is reported through the static reportEvent
 * with this loader's fixed source label.
 */
package c.e.a.ad.config;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import com.game.sdk.ad.ExpressCallback;
import app.cloudconfig.AdIdResolver;
import c.e.a.log.sdk.BaseLogger;
import app.activity.tasks.GameBaseActivity;
import app.report.event.AdActionEvent;
import app.report.event.H5GameErrorEvent;

public class GameLoadTemplateAd {

    public AdSlot adSlot;
    /**
     * Optional; GameTemplateInteractionListener forwards the show to it only when it is non-null.
     */
    public ExpressCallback adCallback;
    /**
     * Null until the first load, and then the ID of the most recent request.
     */
    public String codeId;
    public GameBaseActivity host;
    public String adTag = "";
    public String extraInfo = "";
    public TTNativeExpressAd expressAd;
    public TTAdNative adNative;

    /**
     * Created lazily on the first successful load and reused after that.
     */
    public TTNativeExpressAd.AdInteractionListener listener;

    public GameLoadTemplateAd(GameBaseActivity obj) {
        this.host = obj;
    }

    /**
     * 加载插屏广告
     */
    public void loadInteraction(String adid){
        // A null or empty ID logs and returns before any field changes.
        if(TextUtils.isEmpty(adid)){
            BaseLogger.instance.debug( "gamesdk_gload_AD", "loadInteraction codeId is empty");
            return;
        }
        BaseLogger.instance.debug( "gamesdk_gload_AD", "loadInteraction ADId:" + adid);
        // Runs before every request that has a non-empty ID.
        AdIdResolver.checkInteractionAdReady();
        // When adSlot is null the check stops there, so codeId.equals is reached only after an
        // earlier call has set codeId.
        if (this.adSlot == null || !this.codeId.equals(adid)) {
            this.adSlot =
                    new AdSlot.Builder()
                            .setCodeId(adid)
                            .setExpressViewAcceptedSize(320, 0F)// 期望模板广告view的大小,单位dp
                            .setImageAcceptedSize(640, 320)
                            .setSupportDeepLink(true) //是否支持DeepLink
                            .setAdCount(1) // 请求广告数量为1条
                            .build();
        }
        // Updated before the native loader is created, so it already holds the new ID even if
        // creation then fails.
        this.codeId = adid;
        if(this.adNative == null) {
            try {
                this.adNative = TTAdSdk.getAdManager().createAdNative(this.host);
            } catch (Exception e){
                e.printStackTrace();
                H5GameErrorEvent.reportError("createAdNative-游戏加载模板插屏", 0, e.getMessage());
            }
            // If creation failed, no request is sent; the next call retries the creation.
            if (this.adNative == null) {
                return;
            }
        }
        this.adNative.loadInteractionExpressAd(this.adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                BaseLogger.instance.debug( "gamesdk_gload_AD", "loadInteraction  onError - code: " + code + " message: " + message);
                reportEvent(GameLoadTemplateAd.this, (byte) 21);
                H5GameErrorEvent.reportError("onError-游戏加载模板插屏", code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty list is ignored and expressAd keeps its previous value.
                if (!list.isEmpty()) {
                    BaseLogger.instance.debug( "gamesdk_gload_AD", "loadInteraction load success express : " + list.size());
                    // Each successful load replaces any previously held ad.
                    expressAd = list.get(0);
                    if (expressAd != null) {
                        if (listener == null) {
                            listener = new GameTemplateInteractionListener(GameLoadTemplateAd.this);
                        }
                        expressAd.setExpressInteractionListener(listener);
                    }
                    expressAd.render();
                    list.clear();
                }
            }
        });
    }

    /**
     * Both reportEvent overloads send adTag as the first and sixth arguments and an empty third
     * argument.
     */
    public static void reportEvent(GameLoadTemplateAd ad, byte event) {
        new AdActionEvent().reportAdAction(ad.adTag, ad.codeId, "", event, "游戏加载模板插屏", ad.adTag, "模板插屏", "穿山甲");
    }
}
