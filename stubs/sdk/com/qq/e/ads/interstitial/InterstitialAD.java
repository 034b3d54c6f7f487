// Stand-in for a Tencent ad (GDT) interstitial: loadAD "loads" at once (onADReceive); show() opens
// a plain placeholder page (onADExposure), a click gives onADClicked, closing onADClosed.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.qq.e.comm.StubAds;
import com.qq.e.comm.util.AdError;

public class InterstitialAD {
    private final Activity activity;
    private final String posId;
    private AbstractInterstitialADListener listener;
    private boolean loaded;

    public InterstitialAD(Activity activity, String appId, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        StubAds.MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            if (!StubAds.servable(posId)) {
                listener.onNoAD(new AdError(4001, "position id is empty"));
                return;
            }
            loaded = true;
            listener.onADReceive();
        });
    }

    public void show() {
        if (!loaded || listener == null) {
            return;
        }
        loaded = false;
        View body = StubAds.placeholder(activity, "插屏广告");
        body.setOnClickListener(v -> {
            if (listener != null) {
                listener.onADClicked();
            }
        });
        Dialog dialog = StubAds.showPage(activity, body);
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onADClosed();
            }
        });
        listener.onADExposure();
    }

    public void destroy() {
        listener = null;
    }
}
