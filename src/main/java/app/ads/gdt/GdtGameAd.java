/*
 * Implements the game ad API on top of three controllers that share the activity, container and
 * ids captured by init. Call init first, then the load methods, then the show methods. Each load
 * and show method first checks isActivityDestroyed, and a show for a controller that was never
 * loaded returns false. destroyAd drops the activity and every controller, so later load and show
 * calls return early.
 */
package app.ads.gdt;

import android.app.Activity;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.cloudconfig.AdIdResolver;
import app.dorbelix.CmGameSdk;
import app.cloudconfig.AppConfig.GdtIds;
import com.game.sdk.ad.FullScreenCallback;
import app.game.sdk.gamead.GameAdApi;

import com.cmcm.cmgame.gamedata.bean.AdInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

/**
 * Coordinates banner, interstitial and reward ads for one game activity. Each controller is
 * created lazily by its load method, using the ids read in init (the game info's GDT ids, else the app's).
 */
public class GdtGameAd implements GameAdApi {
    public Activity activity;

    public String appId;

    public String gameName;
    public String gameId;

    public ViewGroup container;

    public String bannerCodeId;
    public BannerAd bannerAd;

    public String interstitialCodeId;
    public InterstitialAdController interstitialAd;

    public String rewardCodeId;
    public RewardAdController rewardAd;

    @Override
    public void init(Activity activity, GameInfo gameInfo, ViewGroup adContainer, ViewGroup mask) {
        Log.i("gamesdk_GDTGameAd", "initAd");
        this.activity = activity;
        // The activity is stored before the check so that isActivityDestroyed can inspect it. On a
        // dead activity no ids are read, and the id fields keep their old values.
        if (isActivityDestroyed()) {
            Log.i("gamesdk_GDTGameAd", "initAd error activity is null");
            return;
        }
        gameName = gameInfo.getName();
        gameId = gameInfo.getGameId();
        final AdInfo adInfo = AdIdResolver.getCurrentAdInfo();
        // The ids come from the current ad info's getGdtInfo block when both exist, otherwise from
        // CmGameSdk.config.gdtInfo; for example, a null getCurrentAdInfo() falls back to the SDK
        // config.
        final GdtIds gdtInfo = adInfo != null && adInfo.getGdtInfo() != null ? adInfo.getGdtInfo() : CmGameSdk.config.gdtInfo;
        appId = gdtInfo.appId;
        rewardCodeId = gdtInfo.rewardVideoId;
        bannerCodeId = gdtInfo.bannerId;
        interstitialCodeId = gdtInfo.interId;

        this.container = adContainer;
    }

    /**
     * hide banner ad
     */
    @Override
    public void hideBannerAd() {
        Log.i("gamesdk_GDTGameAd", "hideBannerAd");
        if (bannerAd != null) {
            // Hiding also starts a fresh load with the banner's stored ids, so a new banner is
            // ready for the next show.
            if (bannerAd.container != null) {
                bannerAd.container.setVisibility(View.GONE);
                bannerAd.container.removeAllViews();
                bannerAd.loadBanner(bannerAd.appId, bannerAd.codeId, bannerAd.gameName, bannerAd.gameId);
                // Set after loadBanner, so a show deferred by an earlier showBanner is cancelled
                // and onADReceiv will not display the new banner.
                bannerAd.displayStatus = 3;
            }
        }
    }

    @Override
    public void destroyAd() {
        Log.i("gamesdk_GDTGameAd", "destroyAd");
        // Nulling activity first makes each later load or show return early through
        // isActivityDestroyed.
        activity = null;
        if (rewardAd != null) {
            // Each controller's activity reference is cleared before the controller is dropped.
            // The banner and interstitial ad views are also destroyed.
            rewardAd.activity = null;
            rewardAd = null;
        }

        if (bannerAd != null) {
            bannerAd.activity = null;
            if (bannerAd.bannerView != null) {
                bannerAd.bannerView.destroy();
            }
            bannerAd = null;
        }

        if (interstitialAd != null) {
            interstitialAd.activity = null;
            if (interstitialAd.interstitialAD != null) {
                interstitialAd.interstitialAD.destroy();
            }
            interstitialAd = null;
        }
    }

    @Override
    public boolean showRewardAd(FullScreenCallback callback) {
        boolean showRes = false;
        if (isActivityDestroyed()) {
            Log.i("gamesdk_GDTGameAd", "showRewardAd activity destroyed");
        } else {
            if (rewardAd != null) {
                // The callback is replaced on each show attempt, so reward video events go to the
                // latest caller, which is also given a fixed platform label.
                rewardAd.callback = callback;
                if (callback != null) {
                    callback.setPlatform("优量汇");
                }
                // Event 3 is reported for every attempt, before the outcome is known.
                rewardAd.reportEvent((byte) 3);
                // 广告未展示过且距过期超过 1 秒才可展示
                boolean enableNow = rewardAd.rewardVideoAd != null
                        && !rewardAd.rewardVideoAd.hasShown()
                        && SystemClock.elapsedRealtime() < rewardAd.rewardVideoAd.getExpireTimestamp() - 1000L;
                // Example: for an ad expiring at elapsedRealtime 50000, showing is allowed only
                // while the clock reads below 49000. At 49000 or later the ad is skipped and
                // reloaded.
                if (enableNow) {
                    try {
                        rewardAd.rewardVideoAd.showAD();
                        showRes = true;
                        Log.i("gamesdk_gdtReward", "showAd success");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Any failure here reports event 4 and starts a new load with the stored ids, so a
                // later call may succeed. Failures include no ad object, an ad already shown, an
                // ad near expiry, or an exception from showAD.
                if (!showRes) {
                    rewardAd.reportEvent((byte) 4);
                    rewardAd.loadAd(rewardAd.appId, rewardAd.codeId, rewardAd.gameName, rewardAd.gameId);
                    Log.i("gamesdk_gdtReward", "showAd fail");
                }
            }
            Log.i("gamesdk_GDTGameAd", "showRewardAd and showRes: " + showRes);
        }

        return showRes;
    }

    @Override
    public boolean showInteractionAd() {
        boolean showRes = false;
        if (isActivityDestroyed()) {
            Log.i("gamesdk_GDTGameAd", "showInteractionAd activity destroyed");
            // With the activity gone, the banner container is hidden as well.
            hideBannerAd();
        } else {
            if (interstitialAd != null) {
                // showAd also returns true when the show is only deferred until loading finishes.
                showRes = interstitialAd.showAd();
            }
            Log.i("gamesdk_GDTGameAd", "showInteractionAd and showRes: " + showRes);
        }
        return showRes;
    }

    @Override
    public void loadBannerAd() {
        Log.i("gamesdk_GDTGameAd", "loadBannerAd");
        if (isActivityDestroyed()) {
            Log.i("gamesdk_GDTGameAd", "loadBannerAd activity destroyed");
            return;
        }
        if (bannerAd == null) {
            // Created once and then reused; later calls only reload it with the current ids.
            bannerAd = new BannerAd(activity, container);
        }
        bannerAd.loadBanner(appId, bannerCodeId, gameName, gameId);
    }

    @Override
    public boolean showBannerAd() {
        Log.i("gamesdk_GDTGameAd", "showBannerAd");
        boolean showRes = false;
        if (isActivityDestroyed()) {
            Log.i("gamesdk_GDTGameAd", "loadBannerAd activity destroyed");
            // As in showInteractionAd, a dead activity also hides the banner container.
            hideBannerAd();
        } else {
            if (bannerAd != null) {
                // True can mean the banner will appear only when its pending load completes.
                showRes = bannerAd.showBanner();
            }
            Log.i("gamesdk_GDTGameAd", "showBannerAd and showRes: " + showRes);
        }
        return showRes;
    }

    @Override
    public void loadRewardAd() {
        Log.i("gamesdk_GDTGameAd", "loadRewardAd");
        if (isActivityDestroyed()) {
            Log.i("gamesdk_GDTGameAd", "loadRewardAd activity destroyed");
            return;
        }
        if (rewardAd == null) {
            rewardAd = new RewardAdController(activity);
        }
        rewardAd.loadAd(appId, rewardCodeId, gameName, gameId);
    }

    @Override
    public void loadInteractionAd() {
        Log.i("gamesdk_GDTGameAd", "loadInteractionAd");
        if (isActivityDestroyed()) {
            Log.i("gamesdk_GDTGameAd", "loadInteractionAd activity destroyed");
            return;
        }
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAdController(activity);
        }
        interstitialAd.loadAd(appId, interstitialCodeId, gameName, gameId);
    }

    /**
     * isDestroyed exists only from API 17, so older devices rely on isFinishing alone. A null
     * activity, as after destroyAd, counts as destroyed.
     */
    public final boolean isActivityDestroyed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity == null || activity.isDestroyed() || activity.isFinishing();
        } else {
            return activity == null || activity.isFinishing();
        }
    }
}
