/*
 * Handles interaction callbacks for the template interstitial owned by a GameLoadTemplateAd. Show,
 * click and render failure are reported through GameLoadTemplateAd.reportEvent with codes 1, 2 and
 * 40, and clicks and dismissals also notify AppContext. A successful render shows the ad on the
 * host activity at once. If the host reports its exit dialog as showing, the rendered ad stays in
 * expressAd and is not shown.
 */
package c.e.a.ad.config;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import com.game.sdk.ad.ExpressCallback;
import c.e.a.log.sdk.BaseLogger;
import c.e.a.util.core.AppContext;

public class GameTemplateInteractionListener implements TTNativeExpressAd.AdInteractionListener{

    public final GameLoadTemplateAd templateAd;

    @Override
    public void onAdClicked(View view, int type) {
        GameLoadTemplateAd.reportEvent(templateAd, (byte) 2);
        String len = templateAd.extraInfo;
        AppContext.notifyAdEvent();
    }

    @Override
    public void onAdShow(View view, int type) {
        GameLoadTemplateAd.reportEvent(templateAd, (byte) 1);
        String len = templateAd.extraInfo;
        ExpressCallback adCallback = templateAd.adCallback;
        // The owner's callback is optional, so the show is forwarded only when one has been set.
        if(adCallback!=null){
            adCallback.onAdShow();
        }
    }

    @Override
    public void onAdDismiss() {
        BaseLogger.instance.debug("gamesdk_gload_AD", "onAdDismiss");
        String len = templateAd.extraInfo;
        AppContext.notifyAdEvent();
    }

    @Override
    public void onRenderFail(View view , String msg, int code) {
        GameLoadTemplateAd.reportEvent(templateAd, (byte) 40);
        BaseLogger.instance.debug("gamesdk_gload_AD", "express onRenderFail:" + code + ":" + msg);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        bindAd();
    }

    //退出对话框显示时不展示广告
    private void bindAd() {
        BaseLogger.instance.debug("gamesdk_gload_AD", "bindAd");
        if(templateAd.expressAd != null) {
            try {
                // The exit-dialog check sits inside the try, so an exception from it or from
                // showing is caught and printed instead of propagating.
                if(templateAd.host.isExitDialogShowing()){
                    BaseLogger.instance.debug("gamesdk_gload_AD", "isQuitDialogIsShowing");
                    return;
                }
                BaseLogger.instance.debug("gamesdk_gload_AD", "showGameLooading_EIAD");
                templateAd.expressAd.showInteractionExpressAd(templateAd.host);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public GameTemplateInteractionListener(GameLoadTemplateAd obj){
        this.templateAd = obj;
    }

}
