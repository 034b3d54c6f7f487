/*
 * Handles callbacks for template interstitials loaded by InteractionExpressAdLoader. Shows, clicks
 * and render failures are reported through the loader, and shows, clicks and dismissals also
 * notify AppContext. After a successful render the ad is shown only when the loader's showState is
 * 2, which bindAd sets when it is asked to show before any ad is held.
 */
package c.e.a.ad.config;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import c.e.a.log.sdk.BaseLogger;
import c.e.a.util.core.AppContext;

public class InteractionAdListener implements TTNativeExpressAd.AdInteractionListener{

    public final InteractionExpressAdLoader loader;

    @Override
    public void onAdClicked(View view, int type) {
        InteractionExpressAdLoader.reportEvent(loader, (byte) 2);
        String len = loader.extraInfo;
        AppContext.notifyAdEvent();
    }

    @Override
    public void onAdShow(View view, int type) {
        InteractionExpressAdLoader.reportEvent(loader, (byte) 1);
        String len = loader.extraInfo;
        AppContext.notifyAdEvent();
    }

    @Override
    public void onAdDismiss() {
        BaseLogger.instance.debug("gamesdk_ExpressInterac", "onAdDismiss");
        String len = loader.extraInfo;
        AppContext.notifyAdEvent();
    }

    @Override
    public void onRenderFail(View view , String msg, int code) {
        InteractionExpressAdLoader.reportEvent(loader, (byte) 40);
        BaseLogger.instance.debug("gamesdk_ExpressInterac", "express onRenderFail:" + code + ":" + msg);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        InteractionExpressAdLoader loader = this.loader;
        // With state 1 or 3 the rendered ad stays in the loader's expressAd until a later bindAd
        // call shows it.
        if (loader.showState == 2) {
            loader.bindAd(loader.activity);
        }
    }

    public InteractionAdListener(InteractionExpressAdLoader obj){
        this.loader = obj;
    }

}
