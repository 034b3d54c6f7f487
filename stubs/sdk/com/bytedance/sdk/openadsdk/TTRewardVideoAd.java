// Stand-in for a Pangle (TT) rewarded video: showRewardVideoAd opens a plain full-screen
// placeholder; onAdShow, then after 5 s of "play" onVideoComplete and onRewardVerify(true, ...);
// closing reports onAdClose (after onSkippedVideo if closed early, with no reward).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.qq.e.comm.StubAds;

public class TTRewardVideoAd {
    static final long DURATION_MS = 5000L;
    private final String rewardName;
    private final int rewardAmount;
    private RewardAdInteractionListener listener;
    private boolean completed;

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
        TextView video = StubAds.placeholder(activity, "激励视频");
        video.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        });
        Dialog dialog = StubAds.showPage(activity, video);
        Runnable end = () -> {
            completed = true;
            if (listener != null) {
                listener.onVideoComplete();
                listener.onRewardVerify(true, rewardAmount, rewardName);
            }
        };
        dialog.setOnDismissListener(d -> {
            StubAds.MAIN.removeCallbacks(end);
            if (listener != null) {
                if (!completed) {
                    listener.onSkippedVideo();
                }
                listener.onAdClose();
            }
        });
        if (listener != null) {
            listener.onAdShow();
        }
        StubAds.MAIN.postDelayed(end, DURATION_MS);
    }
}
