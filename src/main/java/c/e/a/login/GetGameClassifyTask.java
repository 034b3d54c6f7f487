/*
 * Fetches the game tab layout from GAME_TABS_URL and replaces the cached tabs only when they
 * differ. On a change it saves them to cmgamenet_classify_info_1.json and sets
 * GameDataRequest.tabsChanged. It is one of the two tasks behind GameDataRequest.gameDataLatch,
 * and it counts the latch down once on every path.
 */
package c.e.a.login;

import android.text.TextUtils;

import api.response.BaseResponse;
import api.response.GameResponse;
import app.cloudconfig.ConfigUtils;
import app.dorbelix.ad.ConfigCache;
import c.e.a.log.sdk.BaseLogger;
import c.e.a.util.core.AppContext;
import c.e.a.util.core.DeviceUtils;
import c.e.a.util.core.HttpUtils;
import c.e.a.util.core.Task;

import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public final class GetGameClassifyTask implements Task {

    private static final String TAG = "gamesdk_GameData";

    @Override
    public String getTaskName() {
        return "getGameClassifyData";
    }

    @Override
    public void run() {
        try {
            Map<String, Object> params = new HashMap<>(3);
            params.put("app_id", AppContext.appId);
            params.put("ver", "1.2.2_20200528093945");
            params.put("uid", Long.toString(AppContext.getUid()));
            params.put("platform", "android");
            params.put("x", DeviceUtils.getAndroidId(AppContext.context));
            // The iap marker is added only when AppContext.isIapSupported returns true.
            if (AppContext.isIapSupported()) {
                params.put("support", "iap");
            }
            BaseResponse response = HttpUtils.get(GameDataRequest.GAME_TABS_URL,
                    params, GameResponse.class);
            if (response != null) {
                if (response.isSuccessful()) {
                    CmGameClassifyTabsInfo oldGameClassifyTabsInfo = ConfigCache.classifyTabsInfo;

                    // Old and new are compared as Gson JSON strings rather than by equals. With an
                    // empty cache, the old string is the literal null, so any non-null data counts
                    // as a change.
                    String oldJsonStr = new Gson().toJson(oldGameClassifyTabsInfo);

                    CmGameClassifyTabsInfo cmGameClassifyInfo = ((GameResponse) response).data;

                    String newJsonStr = new Gson().toJson(cmGameClassifyInfo);

                    if (!TextUtils.equals(oldJsonStr, newJsonStr)) {
                        BaseLogger.instance.info(TAG, "getGameClassifyData success and net data is not equal to local data");
                        // Cache, file and flag are updated together, so the file mirrors what the
                        // cache holds.
                        ConfigCache.setClassifyTabsInfo(cmGameClassifyInfo);
                        ConfigUtils.saveToFile("cmgamenet_classify_info_1.json", newJsonStr);
                        // Written before the countDown in finally, so the thread waiting on the
                        // latch sees it.
                        GameDataRequest.tabsChanged = true;
                    } else {
                        BaseLogger.instance.info(TAG, "getGameClassifyData success and net data is equal to local data");
                    }
                } else {
                    new StringBuilder().append("Request ").append(GameDataRequest.GAME_TABS_URL).append(" error and ret:");
                    response.getRespCommon();
                    // always fails here; the catch below reports it
                    throw new NullPointerException();
                }
            } else {
                BaseLogger.instance.error(TAG, "Request " + GameDataRequest.GAME_TABS_URL + " error");
            }
        } catch (Exception e) {
            BaseLogger.instance.error(TAG, "GetGameClassifyData error", e);
        } finally {
            // Runs even after an exception, so the waiting coordinator is never left blocked by
            // this task.
            GameDataRequest.gameDataLatch.countDown();
        }
    }
}
