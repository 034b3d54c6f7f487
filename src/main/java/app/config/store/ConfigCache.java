/*
 * Caches parsed JSON configurations under keys of the form "funcType,section", filling entries
 * lazily from ConfigStore's string values. ConfigStore.parse calls refresh after each successful
 * load. refresh raises the refreshing flag so getConfig rereads every cached key from the store,
 * then drops the keys whose value has vanished. Both methods lock on the class, so their steps do
 * not interleave.
 */
package app.config.store;

import android.text.TextUtils;

import c.e.a.cloudcfg.log.CloudLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置的缓存器，主要使用HashMap维护的
 */
public class ConfigCache {

    public static volatile HashMap<String, JSONObject> entries = new HashMap<>();

    public static boolean refreshing = false;

    /**
     * Collects keys found empty in the store during a refresh. They are removed from entries only
     * after iteration ends, so the key set is not changed while it is being walked.
     */
    public static List<String> invalidKeys = new ArrayList<>();

    public static synchronized JSONObject getConfig(Integer funcType, String section) {


        JSONObject config = entries.get(funcType + "," + section);
        if ((config == null) || (refreshing)) {
            String configString = ConfigStore.getInstance().getValue(funcType, section);
            if (TextUtils.isEmpty(configString)) {
                // A cached entry whose store value is now empty is marked for removal. The stale
                // object stays in entries until refresh finishes, but null is returned at once.
                if (config != null)
                    invalidKeys.add(funcType + "," + section);
                return null;
            }

            try {
                config = new JSONObject(configString);
                entries.put(funcType + "," + section, config);

            } catch (JSONException e) {
                CloudLog.logException(e);
                return null;
            }
        }
        return config;
    }

    public static synchronized void refresh() {

        invalidKeys.clear();

        if (entries.size() > 0) {

            Set<String> keys = entries.keySet();

            if (keys.size() > 0) {
                Iterator<String> iter = keys.iterator();

                refreshing = true;

                while (iter.hasNext()) {
                    String key = iter.next();

                    try {
                        // A key built with an empty section, such as "5,", splits to just ["5"],
                        // so the one-part branch restores the empty section.
                        String[] k = key.split(",");
                        if (k.length == 2) {
                            ConfigCache.getConfig(Integer.parseInt(k[0]),
                                    k[1]);
                        } else if (k.length == 1) {
                            ConfigCache.getConfig(Integer.parseInt(k[0]), "");
                        }
                    } catch (Exception ignore) {

                    }
                }
            }
        }

        refreshing = false;

        if (invalidKeys.size() > 0) {
            for (String key : invalidKeys) {
                try {
                    entries.remove(key);
                } catch (Exception ignore) {

                }
            }
        }
    }
}
