/*
 * Coordinates express-ad requests across all registered loaders through shared static state: a
 * pool of loaded ads, and a map with one waiting caller per placement. loadAd serves from the pool
 * first; otherwise it registers the caller and asks each loader, and LoadCallback hands the result
 * to that caller or parks it in the pool. preloadAd refills the pool through PreloadCallback.
 */
package app.ad.express;

import android.app.Activity;

import app.config.AppConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ExpressAdManager {
    public static final ExpressAdManager INSTANCE = new ExpressAdManager();

    /**
     * 加载回调，内部使用
     */
    public static final Map<String, AdLoadListener> listeners = new LinkedHashMap<>();
    /**
     * 所有广告平台数组
     */
    public static final List<AdLoader> loaders = new ArrayList<>();
    /**
     * 广告缓存池
     */
    public static final AdPool adPool = new AdPool();

    /**
     * 加载Ad广告
     */
    public final void loadAd(String adPlacement, AdLoadListener listener, Activity activity) {
        // 判断列表是否为空
        if (loaders.isEmpty()) {
            listener.onAdFailed(adPlacement, "adLoaders is empty");
            return;
        }
        // 从AdPool中获取有效Ad
        adPool.removeExpiredAds();
        List<ExpressAd> ads = adPool.adsMap.get(adPlacement);
        ExpressAd ad;
        if (ads != null) {
            ad = ads.remove(0);
        } else {
            ad = null;
        }
        if (ad != null) {
            listener.onAdLoaded(ad);
            // 检查AdPool 预加载广告
            preloadAd(adPlacement, activity);
            return;
        }
        // 当ad == null 可以存在两种情况
        // 1.AdPool中获取不到广告
        // 2.获取的广告无效，AdPool自动会删除无效Ad
        // 将非空Listener 添加到Map中
        listeners.put(adPlacement, listener);

        // 任一广告平台包含该广告位时直接返回
        for (AdLoader loader : loaders) {
            if (loader.supportsPlacement(adPlacement)) {
                return;
            }
        }
        // 通过不同品牌的AdLoader 加载广告
        for (AdLoader loader : loaders) {
            // 优先获取Ad对象,成功以后将会回调
            // 请求广告,可能会触发回调方法
            loader.loadAd(adPlacement, new LoadCallback(adPlacement), activity);
        }
        // 尝试预加载Ad
        preloadAd(adPlacement, null);
    }

    /**
     * 预加载广告对象
     */
    public final void preloadAd(String adPlacement, Activity activity) {
        // 判断列表是否为空
        if (loaders.isEmpty()) {
            return;
        }

        // 任一广告平台包含该广告位时直接返回
        for (AdLoader loader : loaders) {
            if (loader.supportsPlacement(adPlacement)) {
                return;
            }
        }
        // 通过不同品牌的AdLoader 预加载广告
        for (AdLoader loader : loaders) {
            String vender = loader.getVender();
            // 只检查缓存池中该广告位的第一个广告
            boolean adIsValid = false;
            List<ExpressAd> ads = adPool.adsMap.get(adPlacement);
            if (ads != null && !ads.isEmpty()) {
                ExpressAd ad = ads.get(0);
                int validDuration;
                if (vender.equals("TT")) {
                    validDuration = AppConfig.INSTANCE.getConfigInt("tt_ad_valid_duration_minutes", 60) * 60 * 1000;
                } else if (vender.equals("QQ")) {
                    validDuration = AppConfig.INSTANCE.getConfigInt("qq_ad_valid_duration_minutes", 45) * 60 * 1000;
                } else {
                    validDuration = adPool.adDurationMillis;
                }
                // Only the head of the pooled list is inspected, and it counts only if it came
                // from this loader's own network, so a fresh TT ad at the head still lets the QQ
                // loader request another.
                adIsValid = vender.equals(ad.vender) && System.currentTimeMillis() - ad.loadTime < validDuration;
            }
            if (adIsValid) {
                // 如果广告有效,不做任何操作
                continue;
            }
            // 如果广告无效,尝试加载
            loader.loadAd(adPlacement, new PreloadCallback(adPlacement), activity);
        }
    }
}
