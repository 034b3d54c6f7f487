// Stand-in for a Tencent ad (GDT) rewarded video: loadAD "loads" at once (onADLoad, onVideoCached,
// valid 30 min); showAD plays it on the stand-in's video screen (StubVideoActivity): onADShow and
// onADExpose when it opens, after 5 s of "play" onReward and onVideoComplete, closing onADClose; no
// position id gives onError.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.StubAds;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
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
        StubAds.play((Activity) context, new StubAds.Video() {
            @Override
            public void shown() {
                listener.onADShow();
                listener.onADExpose();
            }

            @Override
            public void clicked() {
                listener.onADClick();
            }

            @Override
            public void ended() {
                listener.onReward();
                listener.onVideoComplete();
            }

            @Override
            public void closed(boolean ended) {
                listener.onADClose();
            }
        });
    }
}
