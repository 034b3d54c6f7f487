/*
 * Loads a reward video from the ad library for a game and passes its lifecycle to the
 * FullScreenCallback set by the caller, reporting each stage as an ad action event. Unlike the
 * banner and interstitial controllers, it keeps no load or display state. GdtGameAd shows
 * rewardVideoAd itself after checking hasShown and the expiry time. When the ad closes, a new load
 * starts so a fresh video is ready.
 */
package app.ads.gdt;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.game.sdk.ad.FullScreenCallback;
import app.report.event.AdActionEvent;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

public class RewardAdController {
    public String appId;
    public String codeId;
    public String gameName;
    public String gameId;
    /**
     * Set by GdtGameAd.showRewardAd before each show and may be null, so each use checks for null.
     */
    public FullScreenCallback callback;
    public RewardVideoAD rewardVideoAd;
    public Activity activity;

    public RewardAdController(Activity activity) {
        this.activity = activity;
    }

    public final void reportEvent(byte eventId) {
        AdActionEvent adActionEvent = new AdActionEvent();
        adActionEvent.reportAdAction(gameName, codeId, "", eventId, "游戏激励视频", gameName, "激励视频", "优量汇");
    }

    public void loadAd(String appId, String codeId, String gameName, String gameId) {
        Log.i("gamesdk_gdtReward", "loadAd");
        this.appId = appId;
        this.codeId = codeId;
        this.gameName = gameName;
        this.gameId = gameId;
        if (TextUtils.isEmpty(this.appId) || TextUtils.isEmpty(this.codeId)) {
            Log.i("gamesdk_gdtReward", "loadAd param error and mAppId: " + this.appId + " mCodeId: " + this.codeId);
            // Unlike the other controllers, empty ids are also reported as event 28, not just
            // logged.
            reportEvent((byte) 28);
            return;
        }
        // The RewardVideoAD and its listener are created once, bound to the ids of the first call
        // that passes the check. Later calls, including the reload after close, only call loadAD
        // again on that same object, so ids passed later do not reach it.
        if (rewardVideoAd == null) {
            rewardVideoAd = new RewardVideoAD(activity, appId, codeId, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    Log.i("gamesdk_gdtReward", "onADLoad");
                }

                @Override
                public void onVideoCached() {
                    Log.i("gamesdk_gdtReward", "onVideoCached");
                }

                @Override
                public void onADShow() {
                    Log.i("gamesdk_gdtReward", "onADShow");
                    reportEvent((byte) 1);
                    if (callback != null) {
                        callback.onAdShow();
                    }
                }

                @Override
                public void onADExpose() {
                    Log.i("gamesdk_gdtReward", "onADExpose");
                    reportEvent((byte) 6);
                }

                @Override
                public void onReward() {
                    // Only reports event 23; the callback is not notified of the reward.
                    reportEvent((byte) 23);
                }

                @Override
                public void onADClick() {
                    Log.i("gamesdk_gdtReward", "onADClick");
                    reportEvent((byte) 2);
                    if (callback != null) {
                        callback.onAdClick();
                    }
                }

                @Override
                public void onVideoComplete() {
                    Log.i("gamesdk_gdtReward", "onVideoComplete");
                    reportEvent((byte) 22);
                    if (callback != null) {
                        callback.onVideoComplete();
                    }
                }

                @Override
                public void onADClose() {
                    Log.i("gamesdk_gdtReward", "onADClose");
                    reportEvent((byte) 20);
                    if (callback != null) {
                        callback.onAdClose();
                    }
                    // Uses the controller's fields, which hold the ids of the latest loadAd, and
                    // starts the next load right after the callback learns of the close.
                    loadAd(RewardAdController.this.appId, RewardAdController.this.codeId,
                            RewardAdController.this.gameName, RewardAdController.this.gameId);
                }

                @Override
                public void onError(AdError error) {
                    Log.i("gamesdk_gdtReward", String.format("Reward onNoAD，adPostId = %s, eCode = %d, eMsg = %s",
                            RewardAdController.this.codeId, error.getErrorCode(), error.getErrorMsg()));
                    // An error reports event 21 and tells the callback. No reload starts here; a
                    // later failed showRewardAd triggers one.
                    reportEvent((byte) 21);
                    if (callback != null) {
                        callback.onAdError();
                    }
                }
            });
        }
        rewardVideoAd.loadAD();
    }
}
