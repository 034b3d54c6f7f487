/*
 * Task named reloadcloudcfg that makes the ConfigStore singleton reload its configs when it runs.
 */
package app.abtest;

import app.config.store.ConfigStore;
import c.e.a.util.core.Task;

public final class CloudConfigReloadTask implements Task {
    @Override
    public String getTaskName() {
        return "reloadcloudcfg";
    }

    @Override
    public void run() {
        ConfigStore.getInstance().reload();
    }
}
