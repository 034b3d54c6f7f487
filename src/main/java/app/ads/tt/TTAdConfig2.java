/*
 * Builds, once at class initialization, the map from app placement names to TT code ids, reading
 * each id from AdConfig under its own key. It also offers a helper that obtains a TTAdNative from
 * the SDK's ad manager. Because the ids are read in the static block, config values that change
 * after the class is first used do not reach the map.
 */
package app.ads.tt;

import android.content.Context;

import app.config.AdConfig;
import app.config.AppConfig;

import kotlin.collections.MapsKt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.Map;

/**
 * 该类管理着广告位到穿山甲代码位ID的映射
 */
public final class TTAdConfig2 {

    public static final TTAdConfig2 INSTANCE = new TTAdConfig2();

    /**
     * Loaders look up code ids here by placement name, and a name with no entry yields null.
     */
    public static final Map<String, String> placementIds;

    static {
        AppConfig appConfig = AppConfig.INSTANCE;
        appConfig.getConfigInt("1.0.7_tt_ad_enable", 1);
        AdConfig instance = AdConfig.instance;
        // Each id is read under its own config key, with a second argument passed alongside it,
        // and the value is captured only this once.
        String splashCodeId = instance.getConfigString("tt_splash_new_id", "YOUR_TT_SPLASH_CODE_ID");
        String checkInBannerCodeId = instance.getConfigString("tt_checkin_new_id", "YOUR_TT_CHECKIN_CODE_ID");
        String checkInAllInOneCodeId = instance.getConfigString("tt_allinone_new_id", "YOUR_TT_ALLINONE_CODE_ID");
        String checkInVideoCodeId = instance.getConfigString("tt_video_new_id", "YOUR_TT_VIDEO_CODE_ID");
        String checkInHomebackCodeId = instance.getConfigString("tt_homeback_new_id", "YOUR_TT_HOMEBACK_CODE_ID");
        String homeBannerCodeId = instance.getConfigString("tt_home_new_id", "YOUR_TT_HOME_CODE_ID");
        String myBannerCodeId = instance.getConfigString("tt_my_new_id", "YOUR_TT_MY_CODE_ID");
        String doneBannerCodeId = instance.getConfigString("tt_donepage_new_id", "YOUR_TT_DONEPAGE_CODE_ID");
        // Eight distinct keys are used, so no entry overwrites another. The reward video placement
        // takes its id from the tt_video_new_id key.
        Map<String, String> mutableMapOf = MapsKt.mutableMapOf(new kotlin.Pair[]{
                new kotlin.Pair<>("AD_PLACEMENT_SPLASH", splashCodeId),
                new kotlin.Pair<>("AD_PLACEMENT_CHECK_IN", checkInBannerCodeId),
                new kotlin.Pair<>("AD_PLACEMENT_ALLINONE_PAGE_NEW", checkInAllInOneCodeId),
                new kotlin.Pair<>("AD_PLACEMENT_REWARD_VIDEO_NEW", checkInVideoCodeId),
                new kotlin.Pair<>("AD_PLACEMENT_HOME_BACK_NEW", checkInHomebackCodeId),
                new kotlin.Pair<>("AD_PLACEMENT_HOME_PAGE_NEW", homeBannerCodeId),
                new kotlin.Pair<>("AD_PLACEMENT_ME_PAGE_NEW", myBannerCodeId),
                new kotlin.Pair<>("AD_PLACEMENT_DONE_PAGE_NEW", doneBannerCodeId)
        });
        placementIds = mutableMapOf;
    }

    public final TTAdNative createAdNative2(Context context) {
        // Each call asks the SDK's ad manager for a new TTAdNative bound to the given context.
        // TTExpressAdLoader treats a null result as a load failure.
        return TTAdSdk.getAdManager().createAdNative(context);
    }
}
