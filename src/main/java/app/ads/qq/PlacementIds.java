/*
 * Builds, once, the map from the app's placement keys to the SDK placement ids that both loaders
 * look up. Each id comes from AdConfig under its own config key, with the given default used when
 * the config has no value.
 */
package app.ads.qq;

import app.config.AdConfig;
import app.config.AppConfig;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class PlacementIds {
    public static final PlacementIds INSTANCE = new PlacementIds();
    public static final Map<String, String> placementIds;

    static {
        AppConfig appConfig = AppConfig.INSTANCE;
        appConfig.getConfigInt("1.0.7_qq_ad_enable", 1);

        // This runs during class initialization, so the ids are read from AdConfig on first use of
        // the class and later config changes are not seen. Several keys share a fallback, so
        // without config they map to the same id. A key absent from this map makes get return
        // null.
        Map invoke = MapsKt.mutableMapOf(new kotlin.Pair[]{
                new kotlin.Pair("AD_PLACEMENT_SPLASH", AdConfig.instance.getConfigString("qq_splash_new_id", "YOUR_SPLASH_PLACEMENT_ID")),
                new kotlin.Pair("AD_PLACEMENT_CHECK_IN", AdConfig.instance.getConfigString("qq_checkin_new_id", "YOUR_NATIVE_PLACEMENT_ID")),
                new kotlin.Pair("AD_PLACEMENT_ALLINONE_PAGE_NEW", AdConfig.instance.getConfigString("qq_allinone_new_id", "YOUR_NATIVE_PLACEMENT_ID")),
                new kotlin.Pair("AD_PLACEMENT_REWARD_VIDEO_NEW", AdConfig.instance.getConfigString("qq_video_new_id", "YOUR_REWARD_VIDEO_PLACEMENT_ID")),
                new kotlin.Pair("AD_PLACEMENT_HOME_BACK_NEW", AdConfig.instance.getConfigString("qq_homeback_new_id", "YOUR_EXPRESS_PLACEMENT_ID")),
                new kotlin.Pair("AD_PLACEMENT_HOME_PAGE_NEW", AdConfig.instance.getConfigString("qq_home_new_id", "YOUR_NATIVE_PLACEMENT_ID")),
                new kotlin.Pair("AD_PLACEMENT_ME_PAGE_NEW", AdConfig.instance.getConfigString("qq_my_new_id", "YOUR_NATIVE_PLACEMENT_ID")),
                new kotlin.Pair("AD_PLACEMENT_DONE_PAGE_NEW", AdConfig.instance.getConfigString("qq_donepage_new_id", "YOUR_EXPRESS_PLACEMENT_ID"))});
        placementIds = invoke;
    }
}
