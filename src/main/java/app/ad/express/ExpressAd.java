/*
 * Holds one loaded express ad together with the placement it was requested for, the network that
 * served it and when it was loaded. The manager compares loadTime against a per-network validity
 * window, and subclasses implement showing the ad in a ViewGroup and releasing it.
 */
package app.ad.express;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 广告基类
 */
public abstract class ExpressAd {
    /**
     * 广告位ID
     */
    public final String placement;
    /**
     * 广告平台
     */
    public final String vender;
    /**
     * 广告对象加载时间
     */
    public final long loadTime;

    /**
     * @param adPlacement 广告位ID
     * @param vender      广告品牌(如:'TT','QQ')
     * @param loadTime    广告对象加载时间(如:System.currentTimeMillis())
     */
    public ExpressAd(String adPlacement, String vender, long loadTime) {
        this.placement = adPlacement;
        this.vender = vender;
        this.loadTime = loadTime;
    }

    public abstract void show(ViewGroup viewGroup, AdListener adListener, Activity activity);

    public abstract void destroy();
}
