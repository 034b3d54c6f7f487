// Stand-in for a Tencent ad (GDT) unified interstitial: loadAD "loads" at once (onADReceive);
// show opens a plain placeholder page (onADOpened, onADExposure), a click gives onADClicked,
// closing onADClosed; no position id gives onNoAD.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.StubAds;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId,
            UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void loadAD() {
        StubAds.MAIN.post(() -> {
            if (!StubAds.servable(posId)) {
                listener.onNoAD(new AdError(4001, "position id is empty"));
                return;
            }
            loaded = true;
            listener.onADReceive();
        });
    }

    public void show(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        View body = StubAds.placeholder(activity, "插屏广告");
        body.setOnClickListener(v -> listener.onADClicked());
        Dialog dialog = StubAds.showPage(activity, body);
        dialog.setOnDismissListener(d -> listener.onADClosed());
        listener.onADOpened();
        listener.onADExposure();
    }
}
