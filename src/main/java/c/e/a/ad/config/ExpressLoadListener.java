/*
 * Handles the load result for the list template interstitial. On failure it logs, reports code 21
 * and sends an error event. On success it stores the first returned ad in the shared
 * GameTemplateAd, attaches a single reused ExpressInteractionListener and starts rendering, which
 * leads to display once rendering succeeds.
 */
package c.e.a.ad.config;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import c.e.a.log.sdk.BaseLogger;
import app.report.event.H5GameErrorEvent;

public class ExpressLoadListener implements TTAdNative.NativeExpressAdListener {

    public final GameTemplateAd templateAd;

    @Override
    public void onError(int code, String message) {
        BaseLogger.instance.debug( "gamesdk_GL_EI_AD", "loadInteraction  onError - code: " + code + " message: " + message);
        GameTemplateAd.reportEvent(templateAd, (byte) 21);
        H5GameErrorEvent.reportError("onError-游戏列表模板插屏", code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // An empty list does nothing, so expressAd keeps whatever value it had before.
        if (!list.isEmpty()) {
            BaseLogger.instance.debug("gamesdk_GL_EI_AD", "loadInteraction load success express : " + list.size());
            templateAd.expressAd = list.get(0);
            GameTemplateAd templateAd = this.templateAd;
            TTNativeExpressAd expressAd = templateAd.expressAd;
            if (expressAd != null) {
                // The listener is created once per holder and reused for every later load.
                if (templateAd.listener == null) {
                    templateAd.listener = new ExpressInteractionListener(templateAd);
                }
                expressAd.setExpressInteractionListener(templateAd.listener);
            }
            this.templateAd.expressAd.render();
            // Only the first entry is used; the list is emptied afterwards, dropping any extra
            // ads.
            list.clear();
        }
    }

    public ExpressLoadListener(GameTemplateAd obj){
        this.templateAd = obj;
    }

}
