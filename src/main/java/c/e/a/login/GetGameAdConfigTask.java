/*
 * Worker task that posts an empty request to the given URL and parses the reply as CmGameAdConfig.
 * It marks the result as remote, installs it in ConfigCache, and writes the raw reply to
 * cmgamenet_ad_config.json in the config directory.
 */
package c.e.a.login;

import android.text.TextUtils;

import app.dorbelix.ad.ConfigCache;
import c.e.a.log.sdk.BaseLogger;
import c.e.a.util.core.AppContext;
import c.e.a.util.core.FileUtils;
import c.e.a.util.core.HttpUtils;
import c.e.a.util.core.PathUtil;
import c.e.a.util.core.Task;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.google.gson.Gson;

import java.io.File;
import java.util.Map;

public final class GetGameAdConfigTask implements Task {

    private static final String TAG = "gamesdk_GameData";

    /**
     * Endpoint chosen by whoever builds the task; fixed for the task's life.
     */
    public final String url;

    public GetGameAdConfigTask(String url) {
        this.url = url;
    }

    @Override
    public String getTaskName() {
        return "getGameAdConfigData";
    }

    @Override
    public void run() {
        try {
            String response = HttpUtils.post(url, (Map<String, Object>) null,null);
            BaseLogger.instance.info(TAG, "getGameAdConfigData got response:"+response.length());
            if (!TextUtils.isEmpty(response)) {
                CmGameAdConfig jsonStringToAdConfig = new Gson().fromJson(response,CmGameAdConfig.class);
                jsonStringToAdConfig.setFromRemote(true);
                ConfigCache.setAdConfig(jsonStringToAdConfig);

                // The file write is skipped when no config directory is available; the in-memory
                // config is still set.
                File targetDir = FileUtils.getConfigDir(AppContext.context);
                if (targetDir != null) {
                    String cacheFilePath = PathUtil.withTrailingSeparator(targetDir.getPath()) + "cmgamenet_ad_config.json";
                    FileUtils.writeToFile(cacheFilePath, response);
                }
            }
        } catch (Exception e) {
            // A failure before setAdConfig leaves the previous config in the cache; either way the
            // error is only logged.
            BaseLogger.instance.error(TAG, "GetGameAdConfigData error", e);
        }
    }
}
