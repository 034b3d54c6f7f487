// Stand-in for a Tencent ad (GDT) express ad view: a plain placeholder. render() reports
// onRenderSuccess, then onADExposure once it is rendered and on screen; a click onADClicked.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.StubAds;
import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {
    private NativeExpressAD.NativeExpressADListener listener;
    private boolean rendered;
    private boolean exposed;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        View body = StubAds.placeholder(context, "广告");
        addView(body, new LayoutParams(-1, -2));
        body.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onADClicked(this);
            }
        });
    }

    public AdData getBoundData() {
        return () -> -1;
    }

    public void render() {
        StubAds.MAIN.post(() -> {
            if (listener != null) {
                rendered = true;
                listener.onRenderSuccess(this);
                expose();
            }
        });
    }

    private void expose() {
        if (rendered && !exposed && isAttachedToWindow() && listener != null) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        expose();
    }

    public void destroy() {
        listener = null;
    }
}
