/*
 * Counts, at most once a minute, how many A/B sections under strategy 3 put this device in a
 * non-normal group, then saves the report time. Each section_ entry's key_ratio string, such as
 * "50:30:20", gives group weights. A random bucket below their sum is drawn once per section name
 * and persisted, so the device keeps the same bucket on later runs. The group is found by walking
 * the cumulative weights, with getAdType(0) as the fallback. The resulting count is only logged.
 */
package app.abtest;

import android.text.TextUtils;
import android.util.Log;

import app.cloudconfig.ConfigUtils;
import app.config.store.ConfigInfo;
import app.config.store.ConfigStore;
import app.config.type.ConfigType;
import c.e.a.log.sdk.BaseLogger;
import c.e.a.util.core.Task;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class AbTestReportTask implements Task {
    @Override
    public void run() {
        BaseLogger.instance.info("abtrepter", "start to report");
        long reportTime = ConfigUtils.getLongConfig("report_ab_test_result_time", 0);
        long curr = System.currentTimeMillis();
        // A run within 60 000 ms of the stored time is skipped; the default of 0 always passes.
        if (curr - reportTime <= 60 * 1000) {
            BaseLogger.instance.info("abtrepter", "not in timing limit");
            return;
        }

        ConcurrentHashMap<Integer, ConcurrentHashMap<String, List<ConfigInfo>>> integerConcurrentMap = ConfigStore.getInstance().configs;
        if (integerConcurrentMap != null && !integerConcurrentMap.isEmpty()) {
            // Shallow copy of the outer map; the inner section maps are the same objects as in
            // ConfigStore.
            ConcurrentHashMap<Integer, ConcurrentHashMap<String, List<ConfigInfo>>> map = new ConcurrentHashMap<>(integerConcurrentMap);
            // Strategy 3 matches the strategy number passed to AbTestUtils.getStringValue below.
            Map<String, List<ConfigInfo>> section = map.get(3);
            if (section!= null && !section.isEmpty()) {
                ConfigType adType;
                int adSize = 0;
                for (Map.Entry<String, List<ConfigInfo>> entry : section.entrySet()) {
                    String key = entry.getKey();
                    if (key.startsWith("section_")) {
                        List<ConfigInfo> sectionData = entry.getValue();
                        if (sectionData.isEmpty()) {
                            continue;
                        }
                        for (ConfigInfo configInfo : sectionData) {
                            String sectionInfo = configInfo.section;

                            // picks the group whose cumulative ratio first exceeds the stored random value
                            l200:
                            {
                                String ratio;
                                // A section with no name or no key_ratio counts as TYPE_NORMAL and
                                // adds nothing to adSize.
                                if (!TextUtils.isEmpty(sectionInfo) && !TextUtils.isEmpty(ratio = AbTestUtils.getStringValue(3, sectionInfo, "key_ratio", ""))) {
                                    try {
                                        int sum = 100;
                                        int[] ratioArray = ConfigUtils.toIntArray(ratio.split(":"));
                                        // -1 means no bucket has been stored for this section yet;
                                        // a stored value is reused even if the ratios change
                                        // later.
                                        int random = c.e.a.util.core.ConfigStore.store().getInt(sectionInfo, -1);
                                        if (random == -1) {
                                            if (ratioArray != null) {
                                                // The sum bounds the draw: for 50:30:20 it is 100,
                                                // so random falls in 0..99. A null ratioArray keeps
                                                // sum at 100, and a sum of 0 or less makes nextInt
                                                // throw, which is caught below.
                                                sum = 0;
                                                for (int value : ratioArray) {
                                                    sum += value;
                                                }
                                            }

                                            random = (new Random()).nextInt(sum);
                                            c.e.a.util.core.ConfigStore.store().putInt(sectionInfo, random);
                                        }

                                        if (ratioArray != null) {
                                            int pos = 0;
                                            int current = 0;

                                            // Example with 50:30:20 and random 65: pos becomes 50
                                            // and then 80, so 65 < 80 at the second weight and
                                            // current is 2, giving getAdType(2). Groups are
                                            // numbered from 1.
                                            for (int index = 0; index < ratioArray.length; ++index) {
                                                int ratioValue = ratioArray[index];
                                                ++current;

                                                pos += ratioValue;
                                                if (random < pos) {
                                                    adType = ConfigUtils.getAdType(current);
                                                    // The labelled break skips the getAdType(0) fallback
                                                    // after the try.
                                                    break l200;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        Log.e("AbTestCloudManager", "parser error");
                                    }

                                    // Reached on a parse error, on a null ratioArray, or when a
                                    // stored random is not below the total of the current weights.
                                    adType = ConfigUtils.getAdType(0);
                                } else {
                                    adType = ConfigType.TYPE_NORMAL;
                                }
                            }

                            if (adType != ConfigType.TYPE_NORMAL) {
                                ++adSize;
                            }
                        }
                    }
                }
                // The time is saved only when strategy 3 had sections, so after empty data the
                // next run is not held back by the one-minute check.
                reportTime = System.currentTimeMillis();
                c.e.a.util.core.ConfigStore.store().putLong("report_ab_test_result_time", reportTime);
                BaseLogger.instance.info("abtrepter", "finish report " + adSize);
            } else {
                BaseLogger.instance.info("abtrepter", "data empty");
            }
        } else {
            BaseLogger.instance.info("abtrepter", "map empty");
        }

    }

    @Override
    public String getTaskName() {
        return "reportAbTestResult";
    }
}
