/*
 * Sets up advertising at startup. It copies the application's debug flag and initializes TTAdSdk
 * with the app's name. It then fills the static loader lists of the splash, express, reward-video
 * and interstitial ad managers with one TT-backed and one QQ-backed loader each. Each list is
 * cleared before it is filled, so calling init again replaces the loaders rather than adding
 * duplicates. Only the splash list is reordered afterwards.
 */
package app.ad;

import android.content.Context;

import app.ad.base.InterstitialAdManager;
import app.ad.core.RewardVideoAdManager;
import app.ad.express.ExpressAdManager;
import app.ad.splash.AdOrderComparator;
import app.ad.splash.SplashAdManager;
import app.ads.qq.InterstitialAdLoader;
import app.ads.qq.NativeExpressAdLoader;
import app.ads.qq.QQRewardVideoLoader;
import app.ads.qq.QQSplashAdLoader;
import app.ads.tt.TTAdConfig2;
import app.ads.tt.TTExpressAdLoader;
import app.ads.tt.TTInterstitialAdLoader;
import app.ads.tt.TTRewardVideoAdLoader;
import app.ads.tt.TTSplashAdLoader;

import cn.torlador.idol.R;
import cn.torlador.idol.WPApplication;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * 广告SDK初始化
 */
public final class AdSdkInitializer {

    /**
     * Holds the value of WPApplication.enabled as of the last init call; nothing here refreshes it
     * later.
     */
    public static boolean debugEnabled;

    public static final void init(Context context) {
        debugEnabled = WPApplication.enabled;
        TTAdConfig2 ttAdSdkHolder = TTAdConfig2.INSTANCE;
        // A failure inside SDK initialization is only printed, so the loader registration below
        // still runs even when TTAdSdk did not start.
        try {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId("YOUR_TT_APP_ID")
                    .appName(context.getString(R.string.app_name))
                    .debug(false)
                    .allowShowNotify(false)
                    .directDownloadNetworkType(4, 5, 3, 2, 1)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 开屏广告
        SplashAdManager splashAdManager = SplashAdManager.INSTANCE;
        List<app.ad.splash.AdLoader> loaders = CollectionsKt.listOf(
                new TTSplashAdLoader(context), new QQSplashAdLoader(context));
        // Clearing first leaves the shared static list with exactly these two loaders after each
        // call.
        SplashAdManager.loaders.clear();
        SplashAdManager.loaders.addAll(loaders);
        // 调整广告请求顺序
        final List<app.ad.splash.AdLoader> adLoaders = SplashAdManager.loaders;
        // Sorting only matters with two or more loaders; AdOrderComparator decides which network
        // is asked first for splash ads, while the other three lists keep their TT-then-QQ order.
        if (adLoaders.size() > 1) {
            CollectionsKt.sortWith(adLoaders, new AdOrderComparator());
        }
        // 信息流广告
        ExpressAdManager expressAdManager = ExpressAdManager.INSTANCE;
        List<app.ad.express.AdLoader> loaders2 = CollectionsKt.listOf(new TTExpressAdLoader(context, null, 2),
                new NativeExpressAdLoader(context, null, 2));
        ExpressAdManager.loaders.clear();
        ExpressAdManager.loaders.addAll(loaders2);
        // 激励视频广告
        RewardVideoAdManager rewardVideoAdManager = RewardVideoAdManager.instance;
        List<app.ad.core.AdLoader> loaders3 = CollectionsKt.listOf(new TTRewardVideoAdLoader(context, null, 2),
                new QQRewardVideoLoader(context, null, 2));
        RewardVideoAdManager.loaders.clear();
        RewardVideoAdManager.loaders.addAll(loaders3);
        // 插屏广告
        InterstitialAdManager interstitialAdManager = InterstitialAdManager.INSTANCE;
        List<app.ad.base.AdLoader> loaders4 = CollectionsKt.listOf(new TTInterstitialAdLoader(context, null, 2),
                new InterstitialAdLoader(context, null, 2));
        InterstitialAdManager.adLoaders.clear();
        InterstitialAdManager.adLoaders.addAll(loaders4);
    }
}
