/*
 * Handles interaction callbacks for a list template interstitial held in a GameTemplateAd. Show,
 * click and render failure are each reported through GameTemplateAd.reportEvent with codes 1, 2
 * and 40. A successful render shows the ad on the holder's activity straight away, so nothing
 * appears until rendering succeeds. ExpressLoadListener creates one of these per holder and
 * attaches it to each loaded ad.
 */
package c.e.a.ad.config;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import com.game.sdk.ad.ExpressCallback;
import c.e.a.log.sdk.BaseLogger;

public class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener{

    public final GameTemplateAd templateAd;

    @Override
    public void onAdClicked(View view, int type) {
        GameTemplateAd.reportEvent(templateAd, (byte) 2);
        String len = templateAd.extraInfo;

    }

    @Override
    public void onAdShow(View view, int type) {
        GameTemplateAd.reportEvent(templateAd, (byte) 1);
        String len = templateAd.extraInfo;
        ExpressCallback adCallback = templateAd.adCallback;
        if(adCallback!=null){
            // The holder's callback is optional, so the show is forwarded only when one has been
            // set.
            adCallback.onAdShow();
        }
    }

    @Override
    public void onRenderFail(View view , String msg, int code) {
        GameTemplateAd.reportEvent(templateAd, (byte) 40);
        // A render failure is logged and reported, but nothing here retries the load or the
        // render.
        BaseLogger.instance.debug("gamesdk_GL_EI_AD", "express onRenderFail:" + code + ":" + msg);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        bindAd();
    }

    //渲染完成后直接展示
    private void bindAd() {
        BaseLogger.instance.debug("gamesdk_GL_EI_AD", "bindAd");
        TTNativeExpressAd expressAd = templateAd.expressAd;
        if(expressAd != null) {
            try {
                // Exceptions from showing are caught and printed, so a failed show cannot escape
                // the render callback.
                expressAd.showInteractionExpressAd(templateAd.activity);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public ExpressInteractionListener(GameTemplateAd obj){
        this.templateAd = obj;
    }

}
