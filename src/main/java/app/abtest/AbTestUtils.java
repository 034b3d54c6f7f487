/*
 * Reads one string setting from the cached JSON config for a strategy and section, falling back to
 * a default value.
 */
package app.abtest;

import c.e.a.cloudcfg.log.CloudLog;
import app.config.store.ConfigCache;

import java.util.Random;

import org.json.JSONObject;

public class AbTestUtils {

    static {
        // Builds a Random and discards it; no instance is kept.
        new Random();
    }

    public static String getStringValue(int strategy, String sectionName, String key, String defValue) {
        JSONObject configAndCheckLocal = ConfigCache.getConfig(strategy, sectionName);
        String var6 = defValue;
        // A missing config yields defValue, and an exception is logged through CloudLog and also
        // yields defValue.
        if (configAndCheckLocal != null) {
            try {
                var6 = configAndCheckLocal.optString(key, defValue);
            } catch (Exception e) {
                CloudLog.logException(e);
            }
        }
        return var6;
    }
}
