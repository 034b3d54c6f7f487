/*
 * Loads and shows one template feed ad on the game-exit screen. loadAd builds the ad slot and the
 * SDK loader once, requests a single ad and keeps the result in loadedAds. showAd takes the first
 * queued ad, attaches a reusable item view to the given parent and renders the ad into that view's
 * container. A successful render starts a background load so the next showAd has an ad ready. An
 * empty queue at show time hides the parent and starts a load instead. Load errors and each show
 * or click are reported through AdActionEvent with codeId and the last reportTag.
 */
package app.dorbelix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

import app.cloudconfig.AdIdResolver;
import app.cloudconfig.ConfigUtils;
import c.e.a.log.sdk.BaseLogger;
import app.report.event.AdActionEvent;
import app.report.event.H5GameErrorEvent;
import c.e.a.util.core.AppContext;

public class ExitExpressAd {

    /**
     * Created by the first loadAd and reused. If creation fails it stays null, and loadAd returns
     * without making a request.
     */
    public TTAdNative adNative;

    public AdSlot adSlot;

    /**
     * Ads not yet shown. A successful load replaces the contents, and showAd takes ads from the
     * front.
     */
    public List<TTNativeExpressAd> loadedAds = new ArrayList<>();

    /**
     * Item layout inflated on the first show and reused afterwards. AdController.dismissAll sets
     * it, adContainer and parentView to null.
     */
    public View adView;

    public FrameLayout adContainer;

    /**
     * The last parent passed to showAd. A loadAd(true) call shows into it, so showAd must have
     * been called at least once before.
     */
    public ViewGroup parentView;

    public String codeId;

    public String reportTag;

    public String reportDetail;

    /**
     * Sends one ad-action event for this ad, tagged with its codeId and the reportTag from the
     * last showAd. The byte argument is passed through as the event code.
     */
    public static void reportAdEvent(ExitExpressAd ad, byte clickType) {
        new AdActionEvent().reportAdAction("", ad.codeId, "",
                clickType, "游戏退出模板信息流",
                ad.reportTag, "模板信息流", "穿山甲");
    }

    /**
     * 加载模板信息流广告
     * @param autoShow 加载完后是否展示
     */
    public void loadAd(final boolean autoShow) {
        BaseLogger.instance.debug("gamesdk_ttExpressFeedAd", "loadAd mCodeId:" + codeId);
        if (adSlot == null) {
            // Template width is the screen width in dp minus 70; a 360 dp screen gives 290 dp. The
            // height is fixed at 235.
            float widthDp = ConfigUtils.screenWidthDp(AppContext.context) - 70;
            // 测量到的宽度无效时使用默认值
            if (widthDp <= 0) {
                widthDp = 290f;
            }
            AdIdResolver.checkRewardVideoAdReady();
            // The slot is built once, so it keeps the codeId that was set when the first load ran.
            // It asks for one ad per request.
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(widthDp, 235f)
                    .setImageAcceptedSize(600, 150)
                    .build();
        }
        if (adNative == null) {
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(AppContext.context);
            } catch (Exception e) {
                e.printStackTrace();
                H5GameErrorEvent.reportError("createAdNative-游戏退出模板信息流", 0, e.getMessage());
            }
            // Without a loader no request can be made, so the call ends here and no listener
            // callback fires.
            if (adNative == null){
                return;
            }
        }
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                BaseLogger.instance.debug("gamesdk_ttExpressFeedAd", "loadAd onError code: " + i + " message: " + s);
                // A failed load is reported twice: as an ad action with code 21 and as an error
                // event carrying the SDK's code and message.
                reportAdEvent(ExitExpressAd.this, (byte) 21);
                H5GameErrorEvent.reportError("onError-游戏退出模板信息流", i, s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result leaves the previous queue as it was.
                if (!list.isEmpty()) {
                    for (TTNativeExpressAd nativeAd : list) {
                        BaseLogger.instance.debug("gamesdk_ttExpressFeedAd", "loadAd onNativeAdLoad imageMode: " + nativeAd.getImageMode() + " type:" + nativeAd.getInteractionType());
                    }
                    // Clearing before adding means only the newest batch is kept; with an ad count
                    // of 1 that is one ad.
                    loadedAds.clear();
                    loadedAds.addAll(list);
                    if (autoShow) {
                        showAd(parentView,reportTag, reportDetail);
                    }
                }
            }
        });
    }

    /**
     * 显示信息流广告
     *
     * @param viewGroup     容器
     * @param reportTag     埋点标签
     */
    public boolean showAd(ViewGroup viewGroup, String reportTag, String reportDetail) {
        // The arguments are stored before the empty check, so event reports and a later auto-show
        // load use the latest parent and tag even when this call returns false.
        this.parentView = viewGroup;
        this.reportTag = reportTag;
        this.reportDetail = reportDetail;
        // With nothing queued, the slot is hidden and a load starts. autoShow is false here, so
        // the new ad waits for the next showAd call.
        if (loadedAds.isEmpty()) {
            BaseLogger.instance.info("gamesdk_ttExpressFeedAd", "showAd error ad is empty and mCodeId: " + codeId);
            parentView.setVisibility(View.GONE);
            loadAd(false);
            return false;
        }
        // The item layout is inflated once per adView lifetime and its bottom line is hidden.
        // adContainer is the frame that receives the rendered ad.
        if (adView == null) {
            adView = LayoutInflater.from(parentView.getContext()).inflate(LayoutIds.cmgame_sdk_feed_ad_item, null, false);
            adView.findViewById(ViewIds.cmgame_sdk_ad_bottom_line).setVisibility(View.GONE);
            adContainer = adView.findViewById(ViewIds.cmgame_sdk_ad_container);
        }
        try {
            TTNativeExpressAd expressAd = loadedAds.get(0);
            // The ad leaves the queue before rendering, so a failure below still uses it up.
            loadedAds.remove(0);
            adView.setVisibility(View.VISIBLE);
            // Detaching first lets the same adView be added to this parent again, because addView
            // throws when the child already has a parent.
            parentView.removeView(adView);
            parentView.addView(adView);
            parentView.setVisibility(View.VISIBLE);
            expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    BaseLogger.instance.debug("gamesdk_ttExpressFeedAd", "onAdClicked and mCodeId: " + codeId);
                    reportAdEvent(ExitExpressAd.this, (byte) 2);
                    String detail = reportDetail;
                    AppContext.onAdEvent();
                }

                @Override
                public void onAdShow(View view, int type) {
                    BaseLogger.instance.debug("gamesdk_ttExpressFeedAd", "onAdShow and mCodeId: " + codeId);
                    reportAdEvent(ExitExpressAd.this, (byte) 1);
                    String detail = reportDetail;
                    AppContext.onAdEvent();
                }

                @Override
                public void onRenderFail(View view, String s, int i) {

                }

                @Override
                public void onRenderSuccess(View view, float v, float v1) {
                    BaseLogger.instance.debug("gamesdk_ttExpressFeedAd", "onRenderSuccess and mCodeId: " + codeId);
                    // The rendered view replaces whatever the container held. The null check skips
                    // this after dismissAll has cleared adContainer. Only a successful render here
                    // starts the load that refills the queue.
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                        adContainer.addView(view);
                        loadAd(false);
                    }
                }
            });
            // Render results arrive through the listener set above, which is why it is registered
            // before render is called.
            expressAd.render();
            BaseLogger.instance.debug("gamesdk_ttExpressFeedAd", "showAd and type: " + expressAd.getInteractionType() + " mCodeId: " + codeId);
            // True means an ad was taken and rendering started, not that it is already on screen.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            parentView.setVisibility(View.GONE);
            BaseLogger.instance.error("gamesdk_ttExpressFeedAd", "showAd error and mCodeId: " + codeId + " message: " + e.getMessage());
        }
        return false;
    }

    public ExitExpressAd(String codeId) {
        this.codeId = codeId;
    }
}
