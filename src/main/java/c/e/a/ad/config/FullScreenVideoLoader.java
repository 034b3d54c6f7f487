/*
 * Loads and tracks one full-screen video ad at a time. loadAd sends a request only when the
 * loading and hasAd flags are both false. The load callback updates those flags, stores the ad and
 * attaches an interaction listener. That listener reports each event and forwards it to the
 * optional callback. isSupplement changes only the source label used in reports and error events.
 */
package c.e.a.ad.config;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import com.game.sdk.ad.FullScreenCallback;
import c.e.a.log.sdk.BaseLogger;
import c.e.a.util.core.AppContext;
import app.report.event.AdActionEvent;
import app.report.event.H5GameErrorEvent;

public class FullScreenVideoLoader {
    public Activity activity;
    /**
     * Optional receiver; each interaction event is forwarded to it only when it is non-null.
     */
    public FullScreenCallback callback;
    public String extraInfo;
    public TTAdNative adNative;
    public AdSlot adSlot;
    /**
     * Set true when a non-null ad arrives and false on a load error or a null ad; together with
     * loading it gates loadAd.
     */
    public boolean hasAd;
    //是否是补量
    public boolean isSupplement;
    /**
     * True from the moment a request is sent until either onError or the load callback runs.
     */
    public boolean loading;
    public TTFullScreenVideoAd fullScreenAd = null;
    /**
     * ID of the last request; it is compared with a new ID to decide whether the cached AdSlot
     * must be rebuilt, and it is sent with every report.
     */
    public String adCodeId = "";
    public String adTag = "";
    /**
     * 标志位，是否已经点击bar，是则为true
     */
    public boolean barClicked = false;

    public FullScreenVideoLoader(Activity context){
        this.loading = false;
        this.hasAd = false;
        this.activity = context;
    }

    /**
     * 加载全屏视频广告，正在加载或已有广告时不加载
     */
    public void loadAd(String adid, String adTag, String extraInfo) {
        // Example: if a request is in flight (loading true) or an ad is held (hasAd true), the
        // call only logs and returns.
        boolean needLoad = false;
        if(!this.loading && !this.hasAd) {
            needLoad = true;
        }
        if(!needLoad) {
            BaseLogger.instance.debug("gamesdk_FullScreen", "loadAd not need to load Ad and mLoading: " + this.loading + " mHasAd: " + this.hasAd);
            return;
        }
        // adid must be non-null; an empty ID returns silently, leaving all state unchanged.
        if (adid.isEmpty()) {
            return;
        }
        // The native loader is created lazily from the application context. If creation fails, the
        // failure is reported and the call returns before loading is set, so a later loadAd can
        // try again.
        if (this.adNative == null) {
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(AppContext.context);
            } catch (Exception e){
                e.printStackTrace();
                H5GameErrorEvent.reportError("createAdNative-全屏视频补量", 0, e.getMessage());
            }
            if (this.adNative == null) {
                return;
            }
        }

        // The slot is rebuilt only when none exists or the ID has changed. Example: after
        // loadAd("A"), a call with "B" builds a new slot, while a repeat of "A" reuses the old
        // one.
        if (this.adSlot == null || !this.adCodeId.equals(adid)) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(adid)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build();
        }
        BaseLogger.instance.debug("gamesdk_FullScreen", "loadAd mFullScreenAdID: " + adid);
        adCodeId = adid;
        this.adTag =  adTag;
        this.extraInfo =  extraInfo;
        // Set just before the request, so a second loadAd made before any callback returns at the
        // guard above.
        this.loading = true;
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int errorCode, String message) {
                BaseLogger.instance.error("gamesdk_FullScreen","loadAd onError mFullScreenAdID: " + adCodeId + " code: " + errorCode + " message: " + message);
                reportEvent((byte) 21);
                H5GameErrorEvent.reportError("onError-"+ (isSupplement ? "全屏视频补量" :"游戏内全屏视频"), errorCode, message);
                // Both flags are cleared on error, which lets the next loadAd request again.
                loading = false;
                hasAd = false;
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                BaseLogger.instance.debug("gamesdk_FullScreen","FullVideoAd loaded");
                // Cleared before the null check, so a null ad still releases the loading guard.
                loading = false;
                if (ad == null) {
                    hasAd = false;
                    return;
                }
                hasAd = true;
                fullScreenAd = ad;
                fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        barClicked = false;
                        BaseLogger.instance.debug("gamesdk_FullScreen","FullVideoAd show");
                        reportEvent((byte) 1);
                        String len = extraInfo;
                        if(callback!=null){
                            callback.onAdShow();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        BaseLogger.instance.debug( "gamesdk_FullScreen","FullVideoAd bar click");
                        //补报bar点击，在bar点击数据上报之前上报
                        //没有点击过bar才会补报
                        if (!barClicked) {
                            // Code 5 is reported before the regular click code 2, and only on the
                            // first bar click after a show.
                            reportEvent( (byte) 5);
                        }

                        //标记已经点击了bar,将不再补报点击
                        barClicked = true;
                        // Code 2 is reported on every bar click, repeated clicks included.
                        reportEvent( (byte) 2);
                        String len = extraInfo;
                        if(callback!=null){
                            callback.onAdVideoBarClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        BaseLogger.instance.debug( "gamesdk_FullScreen","FullVideoAd close");
                        reportEvent( (byte) 20);
                        String len = extraInfo;
                        if(callback!=null){
                            callback.onAdClose();
                        }
                        // Calls loadAd again with the stored ID, tag and extra info; that call
                        // goes through the same loading/hasAd guard as any other.
                        loadAd(adCodeId, adTag, extraInfo);
                    }

                    @Override
                    public void onVideoComplete() {
                        BaseLogger.instance.debug( "gamesdk_FullScreen","FullVideoAd complete");
                        reportEvent( (byte) 22);
                        if(callback!=null){
                            callback.onVideoComplete();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        BaseLogger.instance.debug( "gamesdk_FullScreen","FullVideoAd skipped");
                        reportEvent( (byte) 25);
                        String len = extraInfo;
                        // Skipping also notifies AppContext, which completion does not.
                        AppContext.notifyAdEvent();
                        if(callback!=null){
                            callback.onSkippedVideo();
                        }
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                BaseLogger.instance.debug( "gamesdk_FullScreen","FullVideoAd video cached");
            }
        });
    }

    /**
     * The source label depends on isSupplement at the moment of reporting. adTag is passed in two
     * positions, and adCodeId is the last requested ID.
     */
    public final void reportEvent(byte action) {
        String adFrom = isSupplement ? "全屏视频补量":"游戏内全屏视频";
        new AdActionEvent().reportAdAction("key_ad_tt", adCodeId, this.adTag, action, adFrom, this.adTag, "全屏视频", "穿山甲");
    }
}
