package app.turntable;

import android.app.Activity;
import android.widget.Toast;

import app.ad.core.Ad;
import app.ad.core.AdLoadListener;
import app.ad.core.AdShowListener;
import app.ad.core.RewardVideoAdManager;

import com.umeng.analytics.MobclickAgent;

import kotlin.jvm.functions.Function0;

/**
 * Shows the loaded reward video (turntable and home tasks); the reward (onRewarded) is granted on the video's
 * impression, as for the slot machine (app.garrozo.RewardVideoHandler).
 */
public final class RewardVideoListener implements AdLoadListener {

    public final Activity activity;
    public final Function0 onRewarded;

    public RewardVideoListener(Activity activity, Function0 onRewarded) {
        this.activity = activity;
        this.onRewarded = onRewarded;
    }

    /** Says it is loading, logs eventValue and loads the reward video, which then shows. */
    public static void load(Activity activity, Function0 onRewarded, String eventValue) {
        Toast.makeText(activity, "加载中，请稍等", Toast.LENGTH_LONG).show();
        MobclickAgent.onEvent(activity, "RewardVideoAd", eventValue);
        RewardVideoAdManager.instance.loadAd("AD_PLACEMENT_REWARD_VIDEO_NEW", new RewardVideoListener(activity, onRewarded), activity);
    }

    @Override
    public void onAdLoadFailed(String adPlacement, String message) {
        MobclickAgent.onEvent(activity, "RewardVideoAd", "AdFailedNoFill");
        Toast.makeText(activity, "视频播放失败，请稍后重试", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        ad.show(new AdShowListener() {
            @Override
            public void onAdShow() {
                MobclickAgent.onEvent(activity, "RewardVideoAd", "AdViewed");
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdImpression() {
                MobclickAgent.onEvent(activity, "RewardVideoAd", "AdRewardVerify");
                onRewarded.invoke();
            }

            @Override
            public void onAdShowFailed(String message) {
                Toast.makeText(activity, "视频播放失败，请稍后重试。", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onVideoComplete() {
            }
        }, activity);
    }
}
