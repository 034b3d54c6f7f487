// Stand-in for a Tencent ad (GDT) banner: loadAD "loads" at once and shows a plain placeholder
// (onADReceiv), onADExposure when on screen, onADClicked on a click; no position id gives onNoAD.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.StubAds;
import com.qq.e.comm.util.AdError;

public class BannerView extends FrameLayout {
    private final String posId;
    private AbstractBannerADListener listener;
    private boolean loaded;
    private boolean exposed;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        this.posId = posId;
        setLayoutParams(new LayoutParams(-1, -2));
    }

    public void setADListener(AbstractBannerADListener listener) {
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
            removeAllViews();
            View body = StubAds.placeholder(getContext(), "横幅广告");
            body.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onADClicked();
                }
            });
            addView(body, new LayoutParams(-1, -2));
            loaded = true;
            listener.onADReceiv();
            expose();
        });
    }

    private void expose() {
        if (loaded && !exposed && isAttachedToWindow() && listener != null) {
            exposed = true;
            listener.onADExposure();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        expose();
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
