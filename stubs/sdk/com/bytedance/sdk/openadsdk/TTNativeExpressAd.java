// Stand-in for a Pangle (TT) express (template) ad: render() "renders" a plain placeholder view,
// reported through onRenderSuccess; onAdShow comes when the view is on screen, onAdClicked when it
// is clicked. An interaction (interstitial) ad shows the same view full screen and reports
// onAdDismiss when closed. No dislike words are offered.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.StubAds;

import java.util.Collections;
import java.util.List;

public class TTNativeExpressAd {
    private final Context context;
    private ExpressAdInteractionListener listener;
    private TextView view;
    private boolean shown;

    TTNativeExpressAd(Context context) {
        this.context = context;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
    }

    public List<FilterWord> getFilterWords() {
        return Collections.emptyList();
    }

    public int getInteractionType() {
        return 3;
    }

    public int getImageMode() {
        return 3;
    }

    public void render() {
        if (view == null) {
            view = StubAds.placeholder(context, "广告");
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(v, getInteractionType());
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!shown && listener != null) {
                        shown = true;
                        listener.onAdShow(v, getInteractionType());
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        StubAds.MAIN.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, -1, 200);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        if (view == null || view.getParent() != null) {
            return;
        }
        Dialog dialog = StubAds.showPage(activity, view);
        dialog.setOnDismissListener(d -> {
            ((ViewGroup) view.getParent()).removeView(view);
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
