/*
 * Stores the time of the last successful remote config update under the key from
 * ConfigUtils.cloudConfigTimeKey, and returns true for every call.
 */
package app.abtest;

import c.e.a.cloudcfg.api.CloudFlagListener;
import app.cloudconfig.ConfigUtils;
import c.e.a.util.core.ConfigStore;

public final class CloudConfigUpdateListener implements CloudFlagListener {
    @Override
    public boolean accept(int result, boolean flag) {
        if (result > 0 && flag) {
            String key = ConfigUtils.cloudConfigTimeKey();
            long currentTime = System.currentTimeMillis();
            ConfigStore.store().putLong(key, currentTime);
        }

        return true;
    }
}
