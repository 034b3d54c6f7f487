/*
 * Static helpers that read and write config values under keys carrying AppContext.keySuffix, build
 * a dotted version string from the app's integer version code, and return a fixed SDK package
 * name.
 */
package c.e.a.cloudcfg.api;

import android.text.TextUtils;

import com.game.sdk.cloudcfg.CloudConfigDelegate;
import app.cloudconfig.ConfigUtils;
import c.e.a.util.core.AppContext;
import c.e.a.util.core.ConfigStore;

import java.util.Locale;

/**
 * 云控API
 */
public class CloudConfigApi {
    public static CloudConfigDelegate delegate;

    public static String getVersionName() {
        // For versionCode 10203004 the parts are 10203004/10000000 = 1, 102 % 100 = 2, 1020 % 10 =
        // 0 and 10203004 % 10000 = 3004, giving "1.2.0.3004".
        int versionCode = ConfigUtils.getVersionCode(AppContext.context);
        // Split the version code into four dotted parts
        String versionName = String.format(Locale.US, "%d.%d.%d.%d", versionCode / 10000000,
                versionCode / 100000 % 100, versionCode / 10000 % 10, versionCode % 10000);
        return !TextUtils.isEmpty(versionName) ? versionName.replace(" ", "") : "";
    }

    public static String getConfigValue(String k, String defaultValue) {
        // "flag" is looked up as "flag_" followed by AppContext.keySuffix, the same key form both
        // setters write.
        return ConfigUtils.getStringConfig(k + "_" + AppContext.keySuffix, defaultValue);
    }

    public static void setLongConfig(String k, Long value) {
        ConfigStore.store().putLong(k + "_" + AppContext.keySuffix, value);
    }

    public static void setStringConfig(String k, String value) {
        ConfigStore.store().putString(k + "_" + AppContext.keySuffix, value);
    }

    public static String getSdkPackageName() {
        return "com.example.minigame_sdk";
    }
}
