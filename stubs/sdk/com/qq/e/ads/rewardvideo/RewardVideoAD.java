// Stand-in for a Tencent ad (GDT) rewarded video: loadAD "loads" at once (onADLoad, onVideoCached,
// valid 30 min); showAD opens a plain placeholder page (onADShow, onADExpose), after 5 s of "play"
// onReward and onVideoComplete, closing onADClose; no position id gives onError.
package com.qq.e.ads.rewardvideo;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import android.app.Activity;

import com.qq.e.comm.StubAds;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    static final long DURATION_MS = 5000L;
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StubAds.MAIN.post(() -> {
            if (!StubAds.servable(posId)) {
                listener.onError(new AdError(4001, "position id is empty"));
                return;
            }
            loaded = true;
            shown = false;
            expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000L;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        if (!loaded || shown || !(context instanceof Activity)) {
            return;
        }
        shown = true;
        View video = StubAds.placeholder(context, "激励视频");
        video.setOnClickListener(v -> listener.onADClick());
        Dialog dialog = StubAds.showPage((Activity) context, video);
        Runnable end = () -> {
            listener.onReward();
            listener.onVideoComplete();
        };
        dialog.setOnDismissListener(d -> {
            StubAds.MAIN.removeCallbacks(end);
            listener.onADClose();
        });
        listener.onADShow();
        listener.onADExpose();
        StubAds.MAIN.postDelayed(end, DURATION_MS);
    }
}
