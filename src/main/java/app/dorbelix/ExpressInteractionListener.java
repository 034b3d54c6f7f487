/*
 * Per-row listener for a list template ad. Show and click events are reported through the holder
 * with codes 1 and 2 and an empty reason. A successful render places the rendered view in the
 * row's container and expands the row's content; this is the step that makes the row's ad visible.
 * A render failure does nothing, so the row stays as the holder last left it.
 */
package app.dorbelix;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.cloudconfig.ConfigUtils;
import c.e.a.log.sdk.BaseLogger;

public class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final ListAdHolder holder;

    /**
     * Row position, used only in log messages.
     */
    public final int position;

    public ExpressInteractionListener(ListAdHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onAdClicked(View view, int type) {
        if (ConfigUtils.isWriteLogEnabled()) {
            BaseLogger.instance.debug("gamesdk_listAd", "bindExpressFeedAd onAdClicked and position: " + position + " mExpressFeedId: " + holder.expressFeedId);
        }
        // Click events report code 2 with no reason text.
        holder.reportExpressEvent((byte) 2, "");
    }

    @Override
    public void onAdShow(View view, int type) {
        if (ConfigUtils.isWriteLogEnabled()) {
            BaseLogger.instance.debug("gamesdk_listAd", "bindExpressFeedAd onAdShow and position: " + position + " mExpressFeedId: " + holder.expressFeedId);
        }
        holder.reportExpressEvent((byte) 1, "");
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        // 渲染成功后设置广告展示
        if (ConfigUtils.isWriteLogEnabled()) {
            BaseLogger.instance.debug("gamesdk_listAd", "bindExpressFeedAd onRenderSuccess and position: " + position + " mExpressFeedId: " + holder.expressFeedId);
        }
        // The container is emptied first so that rendering again does not stack views.
        holder.adContainer.removeAllViews();
        holder.adContainer.addView(view);
        holder.adContainer.setVisibility(View.VISIBLE);
        // showContent restores the full-width size that hideAd had set to zero.
        holder.showContent();
    }
}
