/*
 * Loads and shows one self-rendered feed ad on the game-exit screen. loadAd builds the ad slot and
 * the SDK loader once and keeps the newest batch in loadedAds. showAd takes the first ad and fills
 * a reusable item view with the ad's image, title, description and logo. It then attaches that
 * view to the given parent and registers the content layout and image with the SDK, which reports
 * shows and clicks back through the listener. Each successful show starts a background load for
 * the next one. An empty queue hides the parent and loads instead. AdController.dismissAll
 * releases the views this class inflates.
 */
package app.dorbelix;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

import app.cloudconfig.ConfigUtils;
import c.e.a.log.sdk.BaseLogger;
import app.report.event.AdActionEvent;
import app.report.event.H5GameErrorEvent;
import c.e.a.util.core.AppContext;

public class ExitFeedAd {

    /**
     * Created by the first loadAd and reused. If creation fails it stays null and loadAd returns
     * early.
     */
    public TTAdNative adNative;

    public AdSlot adSlot;

    /**
     * Ads not yet shown. Each successful load replaces the contents, and showAd takes ads from the
     * front.
     */
    public List<TTFeedAd> loadedAds = new ArrayList<>();

    /**
     * Outer item layout. It is inflated once together with contentLayout, adContainer and the four
     * ad widgets, and all of them are reused until dismissAll sets them to null.
     */
    public View adView;

    /**
     * The area passed to the SDK as the ad's content view when interaction is registered.
     */
    public ViewGroup contentLayout;

    public FrameLayout adContainer;

    public ImageView flowAdImage;

    public ImageView adLogo;

    public TextView adTitle;

    public TextView adDesc;

    public ViewGroup parentView;

    public String codeId;

    public String reportTag;

    public String reportDetail;

    /**
     * Sends one ad-action event tagged with codeId and the reportTag from the last showAd. The
     * byte argument becomes the event code.
     */
    public static void reportAdEvent(ExitFeedAd ad, byte clickType) {
        new AdActionEvent().reportAdAction("", ad.codeId, "",
                clickType, "游戏退出信息流",
                ad.reportTag, "信息流", "穿山甲");
    }

    public void loadAd(final boolean autoShow) {
        BaseLogger.instance.debug("gamesdk_ttFeedAd", "loadAd mCodeId:" + codeId);
        if (adSlot == null) {
            // The slot is built only once. It uses a fixed image size of 600 by 150, one ad per
            // request, and fixed reward and user fields.
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(600, 150)
                    .setRewardName("金币")
                    .setRewardAmount(3)
                    .setAdCount(1)
                    .setUserID("user123")
                    .build();
        }
        if (adNative == null) {
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(AppContext.context);
            } catch (Exception e) {
                e.printStackTrace();
                H5GameErrorEvent.reportError("createAdNative-游戏退出信息流", 0, e.getMessage());
            }
            // Without a loader no request can be made, so the call ends here and no listener
            // callback fires.
            if (adNative == null){
                return;
            }
        }
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                String tag = "gamesdk_ttFeedAd";
                BaseLogger.instance.debug(tag, "loadAd onError code: " + i + " message: " + s);
                // A failed load is reported as an ad action with code 21 and as an error event
                // with the SDK's code and message.
                reportAdEvent(ExitFeedAd.this, (byte) 21);
                H5GameErrorEvent.reportError("onError-游戏退出信息流", i, s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // An empty result leaves the previous queue as it was.
                if (!list.isEmpty()) {
                    for (TTNativeAd nativeAd : list) {
                        BaseLogger.instance.debug("gamesdk_ttFeedAd", "loadAd onNativeAdLoad imageMode: " + nativeAd.getImageMode() + " title:" + nativeAd.getTitle() + " desc: " + nativeAd.getDescription());
                    }
                    loadedAds.clear();
                    loadedAds.addAll(list);
                    // An auto-show load reuses the parent and tags stored by the last showAd call,
                    // so that call must have happened first.
                    if (autoShow) {
                        showAd(parentView, reportTag, reportDetail);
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
        // The arguments are stored before the empty check, so reports and a later auto-show load
        // use them even when this call returns false.
        this.parentView = viewGroup;
        this.reportTag = reportTag;
        this.reportDetail = reportDetail;
        // With nothing queued, the slot is hidden and a load starts without auto-show, so the ad
        // waits for the next showAd.
        if (loadedAds.isEmpty()) {
            BaseLogger.instance.info("gamesdk_ttFeedAd", "showAd error ad is empty and mCodeId: " + codeId);
            parentView.setVisibility(View.GONE);
            loadAd(false);
            return false;
        }
        // On the first show, the item layout and the native ad layout are inflated, their widgets
        // are looked up, and the native layout is nested in adContainer. Later shows only refill
        // those widgets.
        if (adView == null) {
            adView = LayoutInflater.from(parentView.getContext()).inflate(LayoutIds.cmgame_sdk_feed_ad_item, null, false);
            adView.findViewById(ViewIds.cmgame_sdk_ad_bottom_line).setVisibility(View.GONE);
            contentLayout = adView.findViewById(ViewIds.cmgame_sdk_content_layout);
            adContainer = adView.findViewById(ViewIds.cmgame_sdk_ad_container);
            View nativeAdView = LayoutInflater.from(parentView.getContext()).inflate(LayoutIds.cmgame_sdk_native_feed_ad_layout, null, false);
            flowAdImage = nativeAdView.findViewById(ViewIds.cmgame_sdk_flow_ad_image);
            adLogo = nativeAdView.findViewById(ViewIds.cmgame_sdk_ad_logo);
            adTitle = nativeAdView.findViewById(ViewIds.cmgame_sdk_ad_title);
            adDesc = nativeAdView.findViewById(ViewIds.cmgame_sdk_ad_desc);
            adContainer.addView(nativeAdView);
        }
        try {
            TTFeedAd feedAd = loadedAds.get(0);
            // The ad is removed from the queue before its views are filled, so a failure below
            // still uses it up.
            loadedAds.remove(0);
            if (feedAd != null) {
                // The image loads only when the ad has an image list whose first entry has a
                // non-empty URL. Otherwise flowAdImage keeps whatever it showed before.
                if (feedAd.getImageList() != null) {
                    if (!TextUtils.isEmpty(feedAd.getImageList().get(0).getImageUrl())) {
                        ConfigUtils.loadImage(AppContext.context, feedAd.getImageList().get(0).getImageUrl(), flowAdImage);
                    }
                }
            }
            adDesc.setText(feedAd.getDescription());
            adTitle.setText(feedAd.getTitle());
            adLogo.setImageBitmap(feedAd.getAdLogo());
            // The image view is passed as both the click view list and the creative-click view
            // list.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(flowAdImage);
            adView.setVisibility(View.VISIBLE);
            // Detaching first lets the same adView be added again, because addView throws when the
            // child already has a parent.
            parentView.removeView(adView);
            parentView.addView(adView);
            parentView.setVisibility(View.VISIBLE);
            // 将内容View和点击View都注册到TTFeedAd对象上
            feedAd.registerViewForInteraction(contentLayout,  clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                    BaseLogger.instance.debug("gamesdk_ttFeedAd", "onAdClicked and mCodeId: " + codeId);
                    reportAdEvent(ExitFeedAd.this, (byte) 2);
                    String detail = reportDetail;
                    AppContext.onAdEvent();
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                    BaseLogger.instance.debug("gamesdk_ttFeedAd", "onAdCreativeClick and mCodeId: " + codeId);
                    reportAdEvent(ExitFeedAd.this, (byte) 2);
                    String detail = reportDetail;
                    AppContext.onAdEvent();
                }

                @Override
                public void onAdShow(TTNativeAd ttNativeAd) {
                    BaseLogger.instance.debug("gamesdk_ttFeedAd", "onAdShow and mCodeId: " + codeId);
                    reportAdEvent(ExitFeedAd.this, (byte) 1);
                    String detail = reportDetail;
                    AppContext.onAdEvent();
                }
            });
            BaseLogger.instance.debug("gamesdk_ttFeedAd", "showAd and type: " + feedAd.getInteractionType() + " title: " + feedAd.getTitle() + " desc: " + feedAd.getDescription() + " url: " + (feedAd.getImageList() != null ? feedAd.getImageList().get(0).getImageUrl() : null));
            // Each successful show starts a load, so the next showAd finds an ad queued.
            loadAd(false);
            return true;
        } catch (Exception e) {
            // Any failure while filling or registering hides the parent and returns false.
            e.printStackTrace();
            parentView.setVisibility(View.GONE);
            BaseLogger.instance.error("gamesdk_ttFeedAd", "showAd error and mCodeId: " + codeId + " message: " + e.getMessage());
        }
        return false;
    }

    public ExitFeedAd(String codeId) {
        this.codeId = codeId;
    }
}
