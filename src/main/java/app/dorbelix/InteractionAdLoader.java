/*
 * Reacts to an ad-config event by loading an express interstitial ad for a GameView, unless the
 * cloud switch game_list_interad_switch, which defaults to on, is off. The code id comes from
 * AdIdResolver's current ad info, falling back to CmGameSdk.config.ttInfo, and an empty id stops
 * the load. The rest runs on the activity's UI thread: it puts a new GameTemplateAd on
 * gameView.interactionAd, fills in its slot and native loader, and hands the load result to
 * ExpressLoadListener.
 */
package app.dorbelix;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;

import com.game.sdk.ad.ExpressCallback;
import c.e.a.ad.config.ExpressLoadListener;
import c.e.a.ad.config.GameTemplateAd;
import app.cloudconfig.AdIdResolver;
import app.cloudconfig.ConfigUtils;
import app.dorbelix.log.sdk.LogUtils;
import app.report.event.H5GameErrorEvent;
import app.dorbelix.util.core.AdConfigListener;

/**
 * 加载插屏广告
 */
public class InteractionAdLoader implements AdConfigListener {
    public final GameView gameView;
    public final Activity activity;

    public InteractionAdLoader(GameView gameView, Activity activity) {
        this.gameView = gameView;
        this.activity = activity;
    }

    @Override
    public void onAdConfig(CmGameAdConfig adIds) {
        boolean ads_interad_switch = (boolean) ConfigUtils.getCloudConfig("", "game_list_interad_switch", true, boolean.class);
        if (!ads_interad_switch) {
            return;
        }

        String expressInteractionId = null;
        // The resolver's id wins when present and non-empty; otherwise the id configured on the
        // SDK's ttInfo is used.
        if (AdIdResolver.getCurrentAdInfo() == null
                || TextUtils.isEmpty(AdIdResolver.getCurrentAdInfo().getGamelistExpressInteractionId())) {
            expressInteractionId = CmGameSdk.config.ttInfo.gameListExpressInteractionId;
        } else {
            expressInteractionId = AdIdResolver.getCurrentAdInfo().getGamelistExpressInteractionId();
        }
        if (TextUtils.isEmpty(expressInteractionId)) {
            return;
        }
        final String ADId = expressInteractionId;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameView gv = gameView;
                // Each call replaces gameView.interactionAd with a fresh GameTemplateAd whose show
                // callback notifies ConfigUtils.addRemoveAdView.
                gv.interactionAd = new GameTemplateAd(activity);
                gv.interactionAd.adCallback = new ExpressCallback() {
                    @Override
                    public void onAdShow() {
                        ConfigUtils.addRemoveAdView(gameView.getContext(), 14);
                    }
                };
                String CODE_ID = ADId;
                final GameTemplateAd ad = gv.interactionAd;
                if (TextUtils.isEmpty(CODE_ID)) {
                    LogUtils.logger.debug("", "loadInteraction codeId is empty");
                    return;
                }
                LogUtils.logger.debug("", "loadInteraction ADId:" + CODE_ID);

                AdIdResolver.checkInteractionAdReady();

                // Reuse
                if (ad.adSlot == null || !ad.codeId.equals(CODE_ID)) {
                    // A new slot is built when none exists or its code id differs from the current
                    // one. It asks for one ad with an express width of 320, height 0, and an
                    // accepted image size of 640x320.
                    ad.adSlot = new AdSlot.Builder()
                            .setCodeId(CODE_ID)
                            .setExpressViewAcceptedSize(320, 0)
                            .setImageAcceptedSize(640, 320)
                            .setSupportDeepLink(true)
                            .setAdCount(1).build();
                }
                ad.codeId = CODE_ID;
                // The native loader is created lazily. A creation error is printed and reported
                // through H5GameErrorEvent, and the load is abandoned if the loader is still null.
                if (ad.adNative == null) {
                    try {
                        ad.adNative = TTAdSdk.getAdManager().createAdNative(ad.activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        H5GameErrorEvent.reportError("", 0, e.getMessage());
                    }
                    if (ad.adNative == null) {
                        return;
                    }
                }
                ad.adNative.loadInteractionExpressAd(ad.adSlot, new ExpressLoadListener(ad));
            }
        });

    }
}
