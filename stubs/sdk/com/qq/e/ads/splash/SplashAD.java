// Stand-in for a Tencent ad (GDT) splash: fetchAndShowIn "fetches" at once and puts a plain
// placeholder page with a skip button in the container (onADPresent, onADExposure), ticks each
// second, a click gives onADClicked, skip or the end of 5 s onADDismissed; no position id onNoAD.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.StubAds;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    static final long DURATION_MS = 5000L;
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private boolean ended;
    private long left;

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        StubAds.MAIN.post(() -> {
            if (!StubAds.servable(posId)) {
                listener.onNoAD(new AdError(4001, "position id is empty"));
                return;
            }
            FrameLayout page = new FrameLayout(activity);
            View body = StubAds.placeholder(activity, "开屏广告");
            TextView skip = StubAds.fill(page, body, "跳过");
            body.setOnClickListener(v -> {
                if (!ended) {
                    listener.onADClicked();
                }
            });
            skip.setOnClickListener(v -> end());
            container.removeAllViews();
            container.addView(page);
            listener.onADPresent();
            listener.onADExposure();
            left = DURATION_MS;
            tick();
        });
    }

    private void tick() {
        if (ended) {
            return;
        }
        if (left <= 0) {
            end();
            return;
        }
        listener.onADTick(left);
        left -= 1000L;
        StubAds.MAIN.postDelayed(this::tick, 1000L);
    }

    private void end() {
        if (!ended) {
            ended = true;
            listener.onADDismissed();
        }
    }
}
