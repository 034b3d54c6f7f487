package app.config.store;

import c.e.a.util.core.FileUtils;

import c.e.a.util.core.AppContext;

import java.io.File;

/**
 * Where the cloud config is kept on the device: a JSON file in the game SDK's config directory, written
 * by PullCloudConfig after each remote config that loads and read back by ConfigStore.reload.
 */
public final class ConfigSource {
    private ConfigSource() {
    }

    public static String getConfigFilePath() {
        return new File(FileUtils.getConfigDir(AppContext.context), "cloud_config.json").getPath();
    }
}
