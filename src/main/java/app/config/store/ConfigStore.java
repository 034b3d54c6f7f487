/*
 * Keeps the parsed configuration in a process-wide instance, as a map from func type to section to
 * a priority-sorted list of ConfigInfo records. load and reload both parse JSON under lock; reload
 * reads the file at ConfigSource's path only while the map is empty. parse builds a fresh map,
 * swaps it in whole, then has ConfigCache refresh its cached objects. getValue reads the current
 * map without locking and returns the first record's value.
 */
package app.config.store;

import app.cloudconfig.ConfigUtils;
import c.e.a.cloudcfg.log.CloudLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配置的单例，可以从ConfigStore中得到最新的配置
 */


public class ConfigStore {

    /**
     * Created lazily by getInstance with double-checked locking on the class.
     */
    public static ConfigStore instance = null;

    /**
     * Serialises load and reload so that two parses never run at once.
     */
    public final Object lock = new Object();

    // 使用线程安全的ConcurrentHashMap存储本地的配置信息
    public volatile ConcurrentHashMap<Integer, ConcurrentHashMap<String, List<ConfigInfo>>> configs;

    public ConfigStore() {
        this.configs = new ConcurrentHashMap<>();
    }
    //获取配置实例
    public static ConfigStore getInstance() {
        if (ConfigStore.instance == null) {
            synchronized (ConfigStore.class) {
                if (ConfigStore.instance == null) {
                    ConfigStore.instance = new ConfigStore();
                }
            }
        }
        return ConfigStore.instance;
    }
    //加载json配置的入口
    public int load(JSONObject config) {
        synchronized (this.lock) {
            return this.parse(config);
        }
    }
    //读取本地配置文件的入口
    public void reload() {
        synchronized (this.lock) {
            // An already populated map is kept, so reload only fills an empty store and never
            // overwrites data set by load.
            if (this.configs.size() > 0) {
                CloudLog.logDebug("cfg already populated : " + this.configs.size());
                return;
            }

            String configFilePath = ConfigSource.getConfigFilePath();
            CloudLog.logDebug("realod data from " + configFilePath);
            parse(ConfigUtils.loadJsonFile(configFilePath));
        }
    }
    // 更新时解析json字符串，存储的过程
    /**
     * 如果存储到一半出现了问题，则将configs 回滚到解析前的状态，保证其内部数据的完整性。
     */
    public final int parse(JSONObject cfgJson) {
        // Returns the number of records stored, or 0 when nothing was applied, including for null
        // or empty input.
        if (cfgJson == null || cfgJson.length() == 0)
            return 0;

        // backup another copy,
        // invalid copy will be dropped if succeded
        ConcurrentHashMap<Integer, ConcurrentHashMap<String, List<ConfigInfo>>> bootstrap = new ConcurrentHashMap<>(this.configs);

        // Records go into a separate map that replaces configs only after every element has
        // parsed, so getValue never sees a half-built map.
        ConcurrentHashMap<Integer, ConcurrentHashMap<String, List<ConfigInfo>>> parsed = new ConcurrentHashMap<>();

        int count = 0;
        try {
            //所有的配置字段都存储在了data数组中
            CloudLog.logDebug("start to parse datas:");
            // A missing "data" key throws JSONException, which reaches the catch block and returns
            // 0.
            JSONArray array = cfgJson.getJSONArray("data");
            if (array == null || array.length() < 1) {
                CloudLog.logDebug("jsonArray data invalid");
                this.configs = bootstrap;
                return 0;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                //对每一个data对象，取出其中的功能编码func_type，Section编码section，和其自定义的key——value值
                ConcurrentHashMap<String, List<ConfigInfo>> collection = parsed.get(obj.optInt("func_type"));
                if (collection == null) {
                    collection = new ConcurrentHashMap<>(1);
                }

                // optString and optInt fall back to the empty string and 0 when section, func_type
                // or priority is absent.
                String tag = obj.optString("section");
                List<ConfigInfo> rule = collection.get(tag);
                if (rule == null) {
                    rule = new ArrayList<>();
                }
                ConfigInfo info = new ConfigInfo();
                info.funcType = obj.optInt("func_type");
                info.priority = obj.optInt("priority");
                info.section = tag;
                // get throws when key_value is missing, which aborts the whole parse. Its toString
                // text is what ConfigCache later parses as a JSON object.
                info.value = obj.get("key_value").toString();

                rule.add(info);
                CloudLog.logDebug(info.section);

                collection.put(tag, rule);
                //将解析出来的配置存在本地的缓存ConcurrentHashMap中
                parsed.put(obj.optInt("func_type"), collection);
                count++;
            }
            //对每个section中的配置按priority排序
            Set<Integer> funcTypes = parsed.keySet();
            for (Integer funcType : funcTypes) {
                ConcurrentHashMap<String, List<ConfigInfo>> collection = parsed.get(funcType);
                if (collection == null) {
                    continue;
                }

                Set<String> tags = collection.keySet();
                for (String tag : tags) {
                    List<ConfigInfo> rule = collection.get(tag);
                    if (rule != null && rule.size() > 1) {
                        // Records with priorities 3 and 1 in one section become [1, 3], so
                        // getValue returns the priority-1 value.
                        Collections.sort(rule);
                        collection.put(tag, rule);
                    }
                }

                parsed.put(funcType, collection);
            }

            this.configs = parsed;
            // Runs after the swap so the cache rereads its values from the new map.
            ConfigCache.refresh();
            return count;
        } catch (Exception e) {
            CloudLog.logError("parse datas failed", e);
            // Restores the copy taken before parsing.
            this.configs = bootstrap;
            return 0;
        }
    }

    //定义读取配置的方法。通过functype和section查找排序后第一个配置的key-value
    public String getValue(Integer funcType, String tag) {

        // Works on a copy of the stored list. An unknown funcType or section, an empty list, or a
        // null value all yield the empty string, which ConfigCache treats as absent.
        ArrayList<ConfigInfo> list = new ArrayList<>();

        ConcurrentHashMap<String, List<ConfigInfo>> collection = this.configs.get(funcType);

        ArrayList<ConfigInfo> rule = null;
        if (collection != null) {
            rule = new ArrayList<>();
            List<ConfigInfo> infos = collection.get(tag);

            if (infos != null) {
                rule.addAll(infos);
            }
            if (rule.size() <= 0) {
                rule = null;
            }

        }

        if (rule != null)
            list.addAll(rule);

        if (list.size() < 1)
            return "";

        ConfigInfo info = list.get(0);
        if (info == null || info.value == null)
            return "";

        return info.value;
    }
}
