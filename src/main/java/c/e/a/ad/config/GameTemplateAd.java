/*
 * Plain holder shared by ExpressLoadListener and ExpressInteractionListener for a list template
 * interstitial. They store the loaded ad and reused listener here, read the activity and callback,
 * and report events through the static reportEvent using a fixed source label.
 */
package c.e.a.ad.config;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import com.game.sdk.ad.ExpressCallback;
import app.report.event.AdActionEvent;

public class GameTemplateAd {

    public AdSlot adSlot;
    public ExpressCallback adCallback;
    public String codeId;
    public Activity activity;
    public String adTag = "";
    public String extraInfo = "";
    public TTNativeExpressAd expressAd;
    public TTAdNative adNative;

    public TTNativeExpressAd.ExpressAdInteractionListener listener;

    public GameTemplateAd(Activity obj) {
        this.activity = obj;
    }

    public static void reportEvent(GameTemplateAd ad, byte event) {
        new AdActionEvent().reportAdAction(ad.adTag, ad.codeId, "", event, "游戏列表模板插屏", ad.adTag, "模板插屏", "穿山甲");
    }
}
