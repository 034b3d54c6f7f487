/*
 * Loads QQ reward video ads per placement and hands the loaded ad to the listener, then forwards
 * the SDK's later playback callbacks to that wrapped ad. The inherited placements collection marks
 * placements with a load in flight, and pendingAds holds the SDK object between loadAD and its
 * first callback. Both are cleared when onADLoad runs, or when onError arrives before a load. A
 * second request for a busy placement fails at once. A missing Activity fails before anything is
 * marked.
 */
package app.ads.qq;

import android.app.Activity;
import android.content.Context;

import app.ad.core.AdLoadListener;
import app.ad.core.AdLoader;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * QQ激励视频广告加载器
 */
public final class QQRewardVideoLoader extends AdLoader {

    @Deprecated
    public static final Companion companion = new Companion(null);

    public final Context context;

    public final String vendor;

    /**
     * Keyed by placement name. It holds the SDK ad from creation until onADLoad takes it out for
     * wrapping or an early onError drops it, and the busy check in load keeps it to one entry per
     * placement.
     */
    public final Map<String, RewardVideoAD> pendingAds;

    // defaultMask 第2位置位时，厂商取默认值 "QQ"
    public QQRewardVideoLoader(Context context, String vender, int defaultMask) {
        // The same test decides both the base-class vendor and the field. For example, defaultMask
        // 2 or 3 gives "QQ" whatever vender is passed, while 0 or 1 keeps vender as given.
        super(context, (defaultMask & 2) != 0 ? "QQ" : vender);
        this.context = context;
        this.vendor = (defaultMask & 2) != 0 ? "QQ" : vender;
        this.pendingAds = new LinkedHashMap();
    }

    @Override
    public void load(String adPlacement, AdLoadListener listener, Activity activity) {
        // 没有Activity时无法加载QQ激励视频
        if (activity == null) {
            // Reports a load failure to the listener for this request.
            listener.onAdLoadFailed(adPlacement, (adPlacement + " activity == null"));
            return;
        }
        // 同一广告位正在加载时不重复加载
        if (!placements.contains(adPlacement)) {
            // The mark is set before the SDK call, so a repeat request arriving before the
            // callback takes the else branch below instead of starting a second load.
            placements.add(adPlacement);

            PlacementIds ids = PlacementIds.INSTANCE;
            // A placement with no mapping gives a null id here, and it is passed on to the SDK
            // unchanged.
            final String placementId = PlacementIds.placementIds.get(adPlacement);
            // A new listener is built for each load and captures adPlacement, listener and
            // activity. Its rewardAd stays null until onADLoad, and later callbacks rely on that
            // to tell load errors from show errors.
            final RewardVideoADListener adListener = new RewardVideoADListener() {

                /**
                 * 加载成功后的广告，用于转发后续回调
                 */
                public RewardVideoAd rewardAd;

                @Override
                public void onADLoad() {
                    // The busy mark is cleared before the listener is called, so a new load for
                    // this placement may start even while this ad is being shown.
                    placements.remove(adPlacement);
                    RewardVideoAD ad = pendingAds.remove(adPlacement);
                    if (ad == null) {
                        listener.onAdLoadFailed(adPlacement, (adPlacement + " ad == null"));
                    } else {
                        // The Activity is held through a WeakReference, so the wrapped ad does not
                        // by itself keep it reachable. The load time is stamped at callback time.
                        this.rewardAd = new RewardVideoAd(adPlacement, QQRewardVideoLoader.this.vendor, System.currentTimeMillis(), ad, new WeakReference<>(activity));
                        listener.onAdLoaded(rewardAd);
                    }
                    Companion companion = QQRewardVideoLoader.companion;
                }

                @Override
                public void onVideoComplete() {
                    RewardVideoAd ad = this.rewardAd;
                    if (ad != null) {
                        ad.onVideoComplete();
                    }
                }

                @Override
                public void onADExpose() {

                }

                @Override
                public void onADShow() {
                    RewardVideoAd ad = this.rewardAd;
                    if (ad != null) {
                        ad.onAdShow();
                    }
                }

                @Override
                public void onReward() {
                    RewardVideoAd ad = this.rewardAd;
                    if (ad != null) {
                        ad.onAdImpression();
                    }
                }

                @Override
                public void onADClick() {
                    RewardVideoAd ad = this.rewardAd;
                    if (ad != null) {
                        ad.onAdClicked();
                    }
                }

                @Override
                public void onVideoCached() {
                }

                @Override
                public void onADClose() {
                    RewardVideoAd ad = this.rewardAd;
                    if (ad != null) {
                        ad.onAdClose();
                    }
                }

                // An error before the ad loads is reported as a load failure. If the ad had already
                // loaded, it is reported only as a show failure on that ad.
                @Override
                public void onError(AdError error) {
                    if (this.rewardAd == null) {
                        placements.remove(adPlacement);
                        pendingAds.remove(adPlacement);

                        // A null error still yields a message, for example "p onNoAD,
                        // errorCode:null, errorMsg:null" for placement p.
                        listener.onAdLoadFailed(adPlacement, adPlacement + " onNoAD, errorCode:" + (error != null ? error.getErrorCode() : null) + ", errorMsg:" + (error != null ? error.getErrorMsg() : null));
                    }

                    RewardVideoAd currentRewardAd = this.rewardAd;
                    if (currentRewardAd != null) {
                        currentRewardAd.onAdShowFailed(adPlacement + " onNoAD, errorCode:" + (error != null ? Integer.valueOf(error.getErrorCode()) : null) + ", errorMsg:" + (error != null ? error.getErrorMsg() : null));
                    }
                    Companion companion = QQRewardVideoLoader.companion;
                }

            };
            // A fresh SDK object is created for each load and bound to the given Activity.
            RewardVideoAD ad = new RewardVideoAD(activity, "YOUR_QQ_APP_ID", placementId, adListener);
            // The ad is stored before loadAD so that a load callback, even one fired during
            // loadAD, finds it in pendingAds.
            pendingAds.put(adPlacement, ad);
            ad.loadAD();
        } else {
            // Reported without touching placements or pendingAds, so the load already in flight
            // keeps its mark.
            listener.onAdLoadFailed(adPlacement, ("WPQQRewardVideoAdLoader " + adPlacement + " is loading ad"));
        }
    }

    @Override
    public String getVender() {
        return this.vendor;
    }

    public final static class Companion {

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}
