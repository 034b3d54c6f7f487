/*
 * Callback that ExpressFeedLoader calls with the template ad chosen for one list row. A null ad
 * collapses the row. Otherwise it attaches an ExpressInteractionListener for the row, sets up the
 * dislike dialog through the holder and starts rendering, and the listener puts the rendered view
 * in place. A failure hides the row's ad container and is logged.
 */
package app.dorbelix;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.cloudconfig.ConfigUtils;
import c.e.a.log.sdk.BaseLogger;

// 将模板广告绑定到列表条目
public class ExpressBinder implements ExpressFeedLoader.ExpressAdCallback {

    public final ListAdHolder holder;

    /**
     * Row position, used only in the log message and passed on to the listener.
     */
    public final int position;

    public ExpressBinder(ListAdHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void bindAd(TTNativeExpressAd ttExpressFeedAd) {
        int pos = position;
        if (ttExpressFeedAd == null) {
            BaseLogger.instance.info("gamesdk_listAd", "bindExpressFeedAd error ad is empty and mExpressFeedId: " + holder.expressFeedId);
            holder.hideAd();
            return;
        }
        try {
            // The listener must be set before render so that the render-success callback reaches
            // this row.
            ttExpressFeedAd.setExpressInteractionListener(new ExpressInteractionListener(holder,pos));
            // Passing true selects the custom DislikeDialog branch of bindExpressAd instead of the
            // SDK dislike callback.
            holder.bindExpressAd(ttExpressFeedAd, true);
            ttExpressFeedAd.render();
            if (ConfigUtils.isWriteLogEnabled()) {
                BaseLogger.instance.debug("gamesdk_listAd", "bindExpressFeedAd and position: " + pos + " type: " + ttExpressFeedAd.getInteractionType() + " mExpressFeedId: " + holder.expressFeedId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.adContainer.setVisibility(View.GONE);
            BaseLogger.instance.error("gamesdk_listAd", "bindExpressFeedAd error and mExpressFeedId: " + holder.expressFeedId + " message: " + e.getMessage());
        }
    }
}
