/*
 * Fetches the game catalog from GAME_INFO_URL with the same parameters as the tab fetch. When the
 * serialized result differs from ConfigCache.gameSdkInfo, it stores it in the cache, writes it to
 * ConfigUtils.GAME_INFO_FILE and sets GameDataRequest.gameInfoChanged. requestGameListConfig
 * starts it next to GetGameClassifyTask, and each counts down the shared latch once.
 */
package c.e.a.login;

import android.text.TextUtils;

import api.response.BaseResponse;
import api.response.GameTagResponse;
import app.cloudconfig.ConfigUtils;
import app.dorbelix.ad.ConfigCache;
import c.e.a.log.sdk.BaseLogger;
import c.e.a.util.core.AppContext;
import c.e.a.util.core.DeviceUtils;
import c.e.a.util.core.HttpUtils;
import c.e.a.util.core.Task;

import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public final class GetGameDataTask implements Task {

    private static final String TAG = "gamesdk_GameData";

    @Override
    public String getTaskName() {
        return "getGameData";
    }

    @Override
    public void run() {
        try {
            Map<String, Object> params = new HashMap<>(3);
            params.put("app_id", AppContext.appId);
            params.put("ver", "1.2.2_20200528093945");
            params.put("uid", Long.toString(AppContext.getUid()));
            params.put("platform", "android");
            // x carries the device's Android id.
            params.put("x", DeviceUtils.getAndroidId(AppContext.context));
            if (AppContext.isIapSupported()) {
                params.put("support", "iap");
            }
            BaseResponse response = HttpUtils.get(GameDataRequest.GAME_INFO_URL, params, GameTagResponse.class);
            if (response != null) {
                if (response.isSuccessful()) {
                    CmGameSdkInfo oldGameSdkInfo = ConfigCache.gameSdkInfo;

                    // Comparing Gson output means a change in any serialized field triggers the
                    // update. Equal data skips the write and leaves the flag as it was.
                    String oldJsonStr = new Gson().toJson(oldGameSdkInfo);

                    CmGameSdkInfo cmGameSdkInfo = ((GameTagResponse) response).data;
                    String newJsonStr = new Gson().toJson(cmGameSdkInfo);
                    if (!TextUtils.equals(oldJsonStr, newJsonStr)) {
                        BaseLogger.instance.info(TAG, "getGameData success and net data is not equal to local data");
                        ConfigCache.setGameSdkInfo(cmGameSdkInfo);
                        ConfigUtils.saveToFile(ConfigUtils.GAME_INFO_FILE, newJsonStr);
                        // The coordinator reads this after the latch opens, which makes this write
                        // visible to it.
                        GameDataRequest.gameInfoChanged = true;
                    } else {
                        BaseLogger.instance.info(TAG, "getGameData success and net data is equal to local data");
                    }

                } else {
                    new StringBuilder().append("Request ").append(GameDataRequest.GAME_INFO_URL).append(" error and ret:");
                    response.getRespCommon();
                    // always fails here; the catch below reports it
                    throw new NullPointerException();
                }
            } else {
                // A null response leaves the cache and the flag unchanged; only the log records
                // it.
                BaseLogger.instance.error(TAG, "Request " + GameDataRequest.GAME_INFO_URL + " error");
            }
        } catch (Exception e) {
            BaseLogger.instance.error(TAG, "GetGameData error", e);
        } finally {
            // Counting down in finally releases the coordinator even when the request or the
            // parsing throws.
            GameDataRequest.gameDataLatch.countDown();
        }
    }
}
