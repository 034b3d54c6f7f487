/*
 * Loads the game catalog and the tab layout from the backend in parallel, reports play time and
 * per-game data, and fetches related-game recommendations. requestGameListConfig sets the shared
 * static latch to two and starts GetGameDataTask and GetGameClassifyTask. A third worker task then
 * waits on that latch. Each fetch task counts the latch down in its finally block, and sets
 * gameInfoChanged or tabsChanged when its data differs from the cache. Once both are done, a
 * refresh broadcast goes out if this is the first load or either flag is set. Every network call
 * runs on a ClickUtils task, so the public methods return at once.
 */
package c.e.a.login;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.cloudconfig.ConfigUtils;
import api.response.BaseResponse;
import api.response.GameRankResponse;
import app.dorbelix.ad.ConfigCache;
import c.e.a.log.sdk.BaseLogger;
import c.e.a.util.core.AppContext;
import c.e.a.util.core.ClickUtils;
import c.e.a.util.core.DeviceUtils;
import c.e.a.util.core.HttpUtils;
import c.e.a.util.core.Task;

import com.cmcm.cmgame.gamedata.bean.CmRelatedGameBean;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class GameDataRequest {

    private static final String TAG = "gamesdk_GameData";

    /**
     * These are computed once, when the class is first loaded, so AppContext.baseUrl must already
     * be set by then; a later change to it does not reach them.
     */
    public static final String GAME_INFO_URL = AppContext.baseUrl + "/xyx_sdk/config/get_game_info";
    public static final String GAME_TABS_URL = AppContext.baseUrl + "/xyx_sdk/config/get_style3_tabs";
    public static final String SUPPORT_URL = AppContext.baseUrl + "/xyx_sdk/config/support";

    /**
     * A new latch is stored on each requestGameListConfig call. Both fetch tasks count down
     * whatever latch this field holds when they finish, so it must be set before either task runs.
     */
    public static CountDownLatch gameDataLatch;
    /**
     * Read after the latch opens; nothing in this class sets them back to false.
     */
    public static boolean gameInfoChanged = false,tabsChanged = false;

    public static void requestGameListConfig(final boolean firstInit) {
        // The count of two matches the two fetch tasks started below. Each must count down exactly
        // once, or the await never returns.
        gameDataLatch = new CountDownLatch(2);
        ClickUtils.execute(new Task() {
            @Override
            public void run() {
                try {
                    ClickUtils.execute(new GetGameDataTask());
                    ClickUtils.execute(new GetGameClassifyTask());
                    // Blocks this worker until both tasks have finished, whether they succeeded or
                    // failed, since each counts down in finally. The latch also makes their flag
                    // writes visible here.
                    gameDataLatch.await();
                    // firstInit forces the broadcast even when neither fetch found a change, so
                    // the list gets built on the first load.
                    if (firstInit || gameInfoChanged || tabsChanged) {
                        BaseLogger.instance.info(TAG, "requestGameListConfig");
                        LocalBroadcastManager.getInstance(AppContext.context).sendBroadcast(new Intent("action_refresh_game_list"));
                    }
                } catch (InterruptedException e) {
                    // When the wait is interrupted, no broadcast is sent.
                    e.printStackTrace();
                }
            }

            @Override
            public String getTaskName() {
                return "GetNetworkData";
            }
        });
    }

    /**
     * Sends the total time for one game; unlike reportPlayTime, this is not gated by
     * AppContext.playTimeReportEnabled.
     */
    public static void reportGameTime(final String gameId,final int gameTime) {
        ClickUtils.execute(new Task() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    JSONObject commonObject = new JSONObject();
                    commonObject.put("token", AccountManager.instance.getToken2());
                    commonObject.put("uid", String.valueOf(AppContext.getUid()));
                    commonObject.put("device_id", DeviceUtils.getAndroidId(AppContext.context));
                    commonObject.put("app_id", AppContext.appId);
                    jsonObject.put("common", commonObject);
                    jsonObject.put("gameid", gameId);
                    jsonObject.put("gametime", gameTime);

                    String totalPlayTimeUrl = "https://report-api.example/xyxjili/gametime_report";
                    RequestBody body = RequestBody.create(HttpUtils.JSON_TYPE, jsonObject.toString());
                    // The post is asynchronous and its outcome is only logged; a failed report is
                    // not retried.
                    HttpUtils.postAsync(totalPlayTimeUrl, body, new HttpUtils.HttpCallback() {
                        @Override
                        public void onSuccess(String response) {
                            BaseLogger.instance.debug(TAG, "reportTotalPlayTime onSuccess: " + response);
                        }
                        @Override
                        public void onFailure(Throwable error) {
                            BaseLogger.instance.error(TAG, "reportTotalPlayTime onFailure: ", error);
                        }
                    });
                } catch (Exception e) {
                    BaseLogger.instance.error(TAG, "reportTotalPlayTime error", e);
                }
            }

            @Override
            public String getTaskName() {
                return "reportTotalPlayTime";
            }
        });
    }

    /**
     * gameData must be the text of a JSON object. It is parsed below, and a parse failure is
     * caught and logged, so nothing is sent.
     */
    public static void reportPlayTime(final String gameId,final String gameData) {
        // The setting is checked on the caller's thread, so a disabled report never schedules a
        // task.
        if (!AppContext.playTimeReportEnabled) {
            BaseLogger.instance.warn(TAG, "reportTotalPlayTime => Ignore for setting");
            return;
        }
        ClickUtils.execute(new Task() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    JSONObject commonObject = new JSONObject();
                    commonObject.put("token", AccountManager.instance.getToken2());
                    commonObject.put("uid", String.valueOf(AppContext.getUid()));
                    commonObject.put("device_id", DeviceUtils.getAndroidId(AppContext.context));
                    commonObject.put("app_id", AppContext.appId);
                    jsonObject.put("common", commonObject);
                    jsonObject.put("game_id", gameId);
                    jsonObject.put("game_data", new JSONObject(gameData));

                    String totalPlayTimeUrl = "https://report-api.example/xyxjili/gamedata/report";
                    RequestBody body = RequestBody.create(HttpUtils.JSON_TYPE, jsonObject.toString());
                    HttpUtils.postAsync(totalPlayTimeUrl, body, new HttpUtils.HttpCallback() {
                        @Override
                        public void onSuccess(String response) {
                            BaseLogger.instance.debug(TAG, "reportTotalPlayTime onSuccess: " + response);
                        }
                        @Override
                        public void onFailure(Throwable error) {
                            BaseLogger.instance.error(TAG, "reportTotalPlayTime onFailure: ", error);
                        }
                    });
                } catch (Exception e) {
                    BaseLogger.instance.error(TAG, "reportTotalPlayTime error", e);
                }
            }

            @Override
            public String getTaskName() {
                return "reportTotalPlayTime";
            }
        });
    }

    /**
     * Returns at once. Results land only in ConfigCache, under the same key used for the lookup
     * below.
     */
    public static void requestRelatedGames(final String scene,final String gameId) {
        List<CmRelatedGameBean> cmRelatedGameBeans;
        String tempGameId;
        // A non-empty gameId takes precedence as the cache key; otherwise the scene name is the
        // key. For example, scene home with an empty gameId looks up, and later stores, under
        // home.
        if (!TextUtils.isEmpty(gameId)) {
            tempGameId = gameId;
            cmRelatedGameBeans = ConfigCache.getRelatedGames(tempGameId);
        } else {
            tempGameId = scene;
            cmRelatedGameBeans = ConfigCache.getRelatedGames(tempGameId);
        }

        // A cached non-empty list skips the request; a null or empty list falls through to the
        // network.
        if (cmRelatedGameBeans != null && cmRelatedGameBeans.size() > 0) {
            if (ConfigUtils.isWriteLogEnabled()) {
                String info = "getGameRecommendRelatedData scene: " + scene + " gameId: " + gameId;
                BaseLogger.instance.debug("gamesdk_GameDataRequest", info);
            }
            return;
        }
        ClickUtils.execute(new Task() {
            @Override
            public String getTaskName() {
                return "getGameRecommendRelatedData";
            }

            @Override
            public void run() {
                try {
                    String params = buildRelatedGamesParams(scene,gameId);
                    String gameRecommendRelatedUrl = "https://recommend-api.example/xyx-personalize/recommend/related_games";

                    // postSync blocks this worker thread. The headers are built from the same
                    // params string that forms the body.
                    BaseResponse response = HttpUtils.postSync(gameRecommendRelatedUrl, HttpUtils.buildHeaders(params),
                            null, params, GameRankResponse.class);
                    boolean successful = response != null && response.isSuccessful();
                    if (!successful) {
                        BaseLogger.instance.error("gamesdk_GameDataRequest", "getGameRecommendRelatedData error and scene: " + scene);
                    } else {
                        // The cast relies on postSync parsing into the GameRankResponse class
                        // passed above. A failed or null response leaves the cache untouched, so
                        // the next call tries again.
                        ConfigCache.putRelatedGames(tempGameId, ((GameRankResponse) response).data);
                    }
                } catch (Exception e) {
                    BaseLogger.instance.error("gamesdk_GameDataRequest", "getGameRecommendRelatedData error", e);
                }
            }
        });
    }

    /**
     * Builds the JSON body by hand: common from RequestParamsBuilder, then scene, an optional
     * scene_params object, count and the device id as x. The scene is placed between quotes as
     * given, so it must not contain quotes or backslashes. For scene home and gameId 42, the
     * result is
     * {"common":{...},"scene":"home","scene_params":{"last_played_game":"42"},"count":8,"x":"<id>"}.
     */
    public static String buildRelatedGamesParams(String scene,String gameId) {
        StringBuilder sb = new StringBuilder();

        sb.append("{").append("\"common\":").append(new RequestParamsBuilder().build()).append(",");
        sb.append("\"scene\":" + "\"" + scene + "\"").append(",");

        // scene_params, with its trailing comma, is left out when gameId is empty. count always
        // follows, so the commas stay balanced.
        if (!TextUtils.isEmpty(gameId)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("last_played_game", gameId);
            sb.append("\"scene_params\":").append(jsonObject.toString()).append(",");
        }
        sb.append("\"count\":" + 8).append(",");
        sb.append("\"x\":" + "\"" + DeviceUtils.getAndroidId(AppContext.context) + "\"");
        sb.append("}");

        return sb.toString();
    }

}
