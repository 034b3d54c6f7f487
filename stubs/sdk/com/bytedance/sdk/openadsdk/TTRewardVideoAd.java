// Stand-in for a Pangle (TT) rewarded video: showRewardVideoAd plays it on the stand-in's video
// screen (StubVideoActivity); onAdShow when it opens, then after 5 s of "play" onVideoComplete and
// onRewardVerify(true, ...); closing reports onAdClose (after onSkippedVideo if closed early, with no reward).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.qq.e.comm.StubAds;

public class TTRewardVideoAd {
    private final String rewardName;
    private final int rewardAmount;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String rewardName, int rewardAmount) {
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verified, int amount, String name);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        StubAds.play(activity, new StubAds.Video() {
            @Override
            public void shown() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void clicked() {
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void ended() {
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onRewardVerify(true, rewardAmount, rewardName);
                }
            }

            @Override
            public void closed(boolean ended) {
                if (listener != null) {
                    if (!ended) {
                        listener.onSkippedVideo();
                    }
                    listener.onAdClose();
                }
            }
        });
    }
}
