// Stand-in for a Pangle (TT) splash ad: a plain placeholder page with a skip button. onAdShow when
// it is on screen, onAdClicked on a click, onAdSkip on skip, onAdTimeOver after 5 s.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.StubAds;

public class TTSplashAd {
    static final long DURATION_MS = 5000L;
    private final Context context;
    private AdInteractionListener listener;
    private FrameLayout view;
    private boolean ended;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (view != null) {
            return view;
        }
        view = new FrameLayout(context);
        TextView body = StubAds.placeholder(context, "开屏广告");
        TextView skip = StubAds.fill(view, body, "跳过");
        body.setOnClickListener(v -> {
            if (!ended && listener != null) {
                listener.onAdClicked(view, 3);
            }
        });
        skip.setOnClickListener(v -> {
            if (!ended && listener != null) {
                ended = true;
                listener.onAdSkip();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                StubAds.MAIN.post(() -> {
                    if (listener != null) {
                        listener.onAdShow(view, 3);
                    }
                });
                StubAds.MAIN.postDelayed(() -> {
                    if (!ended && listener != null) {
                        ended = true;
                        listener.onAdTimeOver();
                    }
                }, DURATION_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
