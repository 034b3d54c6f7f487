/*
 * Exchanges the signed-in account's token for a game token on the cmcp channel, caches it with its
 * expiry, and hands the result to queued StringPairCallback listeners. getGameToken makes sure an
 * account is signed in and returns the cached token. While that token is valid, it starts a
 * refresh at most once an hour, and it reports an unexpired token at once. requestGameToken does
 * the exchange on a worker task. On failure it goes through retryGameToken, which schedules
 * another attempt until MAX_RETRY_COUNT is reached. sRetryCount is shared between those attempts
 * and changed only under the class lock. notifyGameTokenResult drains the callback list, so each
 * queued listener gets one result.
 */
package c.e.a.login;

import android.text.TextUtils;

import app.dorbelix.BooleanResultCallback;
import app.dorbelix.CmGameSdk;
import app.dorbelix.StringPairCallback;
import app.cloudconfig.ConfigUtils;
import c.e.a.log.sdk.BaseLogger;
import app.report.event.TokenErrorEvent;
import c.e.a.util.core.ClickUtils;
import c.e.a.util.core.HttpUtils;
import c.e.a.util.core.ConfigStore;
import c.e.a.util.core.Task;

import com.cmcm.cmgame.bean.GameTokenBean;
import com.cmcm.cmgame.bean.ResponseBean;
import com.cmcm.cmgame.bean.TokenGetBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GameTokenManager {
    private static final String TAG = "gamesdk_token";
    /**
     * Wall-clock millis of the last successful exchange, set only on success. Zero means none has
     * succeeded since the class was loaded.
     */
    public static long sLastTokenRequestTime;
    private static final int MAX_RETRY_COUNT = 3;
    /**
     * Number of retries since the last success or give-up, read and written under the
     * GameTokenManager class lock.
     */
    public static int sRetryCount;
    /**
     * Listeners waiting for a token; notifyGameTokenResult copies and empties this list under the
     * list's own lock.
     */
    public static ArrayList<StringPairCallback> sStringPairCallbackList = new ArrayList<>();

    /**
     * Returns the cached token, which may be null or expired; the real answer goes to the queued
     * callbacks. When signed out, it returns null, and the token is requested only after login
     * succeeds.
     */
    public static String getGameToken() {
        final HttpUtils.HttpCallback tokenCallback = new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                notifyGameTokenResult(response, null);
            }

            @Override
            public void onFailure(Throwable error) {
                notifyGameTokenResult(null, error.getMessage());
            }
        };
        if (!AccountManager.instance.isLoggedIn()) {
            AccountManager.instance.loginOrGuest(new BooleanResultCallback() {
                @Override
                public void onBooleanResult(Boolean result, String error) {
                    if (result) {
                        requestGameToken(tokenCallback);
                    } else {
                        notifyGameTokenResult(null, error);
                    }
                }
            });
            return null;
        }
        String gameToken = ConfigUtils.getStringConfig("cmcp", null);
        long expireTimeSecs = ConfigUtils.getLongConfig("cmcp-expire-time", 0L);
        long curTimeSecs = System.currentTimeMillis() / 1000;
        BaseLogger.instance.debug(TAG, "getGameToken isLogin: " + AccountManager.instance.isLoggedIn() + " gameToken: " + maskToken(gameToken) + " expireTime: " + expireTimeSecs + " curTimeSecs: " + curTimeSecs);
        boolean isValid = ClickUtils.isValid(gameToken);
        // A valid token is refreshed only when no exchange has succeeded yet, or the last one was
        // more than an hour ago. With a success 30 minutes back no request is made; with one 2
        // hours back a request starts. An invalid token is always refreshed.
        boolean needRefresh = isValid ? (!(sLastTokenRequestTime != 0 && System.currentTimeMillis() - sLastTokenRequestTime <= TimeUnit.HOURS.toMillis(1L))) : true;
        if (needRefresh) {
            requestGameToken(tokenCallback);
        }
        // An unexpired token is delivered now, which drains the queue, so a refresh started above
        // reaches only callbacks queued later. An expired but valid token is not delivered here;
        // listeners wait for the network result.
        if (isValid && curTimeSecs < expireTimeSecs) {
            notifyGameTokenResult(gameToken, null);
        }
        return gameToken;
    }

    /**
     * isTempGameToken is true when the stored expiry lies more than 30 days ahead, for instance an
     * expiry 40 days out. With no stored expiry, the default -1 makes it false. It only feeds log
     * lines.
     */
    public static void requestGameToken(final HttpUtils.HttpCallback callback) {
        String savedGameToken = ConfigUtils.getStringConfig("cmcp", "");
        long expireTimeSecs = ConfigUtils.getLongConfig("cmcp-expire-time", -1L);
        long curTimeSecs = System.currentTimeMillis() / 1000;

        // 2592000 seconds are 30 days
        final boolean isTempGameToken = (expireTimeSecs - 2592000L) > curTimeSecs;

        // Without an account token no request is made. A first attempt fires no callback, while a
        // retry resets the count and ends with onFailure.
        final String token = AccountManager.instance.getToken2();
        if (!TextUtils.isEmpty(token)) {
            ClickUtils.execute(new Task() {
                @Override
                public String getTaskName() {
                    return "initGameAccountInfo";
                }

                @Override
                public void run() {
                    GameTokenBean gameTokenBean = null;
                    TokenGetBean tokenGetBean = new TokenGetBean();
                    tokenGetBean.setApp_id(CmGameSdk.config.appId);
                    tokenGetBean.setToken(token);
                    ArrayList<String> channelIdList = new ArrayList<>();
                    channelIdList.add("cmcp");
                    tokenGetBean.setChannel_id(channelIdList);

                    String requestData = ConfigUtils.toJson(tokenGetBean);
                    try {
                        BaseLogger.instance.debug(TAG, "getTokenUrl: https://token-api.example/v1/thirdgame/getToken");
                        // A blocking post on this worker. The body asks for the cmcp channel only,
                        // so the token is looked up under that key below.
                        String response = HttpUtils.post("https://token-api.example/v1/thirdgame/getToken", (Map<String, Object>) null, requestData);
                        final ResponseBean gameTokenResponse = (ResponseBean) ConfigUtils.getObject(new TypeToken<ResponseBean>() {
                        }, response);
                        // A response that parses but lacks data for cmcp counts as a failure and
                        // is retried like a network error.
                        if (gameTokenResponse != null && gameTokenResponse.isSuccess()) {
                            Map<String, GameTokenBean> tokenHashMap = gameTokenResponse.getData();
                            if (tokenHashMap != null) {
                                gameTokenBean = tokenHashMap.get("cmcp");
                            }
                            if(gameTokenBean != null) {
                                String gameToken = gameTokenBean.getGame_token();
                                long expireTime = gameTokenBean.getExpire_time();

                                BaseLogger.instance.debug(TAG, "saveGameTokenToLocal isTempGameToken: " + isTempGameToken + " game_token: " + maskToken(gameToken) + " expire_time: " + expireTime);

                                // The token is stored, and the hourly throttle and retry count are
                                // reset, before the callback runs, so a listener calling
                                // getGameToken sees the new state.
                                saveGameToken(gameTokenBean);
                                sLastTokenRequestTime = System.currentTimeMillis();
                                synchronized (GameTokenManager.class) {
                                    sRetryCount = 0;
                                }
                                if (callback != null) {
                                    callback.onSuccess(gameToken);
                                }
                            } else {
                                BaseLogger.instance.debug(TAG, "initGameAccountInfo fail response: " + response);
                                new TokenErrorEvent().reportTokenError(3,2,"请求到的数据为空", requestData, response);
                                // Retrying schedules a fresh task through requestGameToken rather
                                // than looping in this one.
                                retryGameToken(callback, "GetToken: Missing data");
                            }
                        } else {
                            BaseLogger.instance.debug(TAG, "initGameAccountInfo fail2 response: " + response);
                            String errorMsg = "GetToken: " + (gameTokenResponse != null ? gameTokenResponse.getCode() + " " + gameTokenResponse.getMsg() : "Network error");
                            retryGameToken(callback, errorMsg);

                            new TokenErrorEvent().reportTokenError(3,1,"请求失败", requestData, response);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        BaseLogger.instance.debug(TAG, "initGameAccountInfo fail3 e: " + e.getMessage());
                        retryGameToken(callback, "Exception: " + e.getMessage());
                        new TokenErrorEvent().reportTokenError(3,3,"请求异常", requestData, "requestH5GameToken error" + e.getMessage());
                    }

                }
            });
        } else {
            BaseLogger.instance.debug(TAG, "requestH5GameToken token is null and isTempGameToken: " + isTempGameToken + " savedGameToken: " + maskToken(savedGameToken));
            boolean wasRetry;
            synchronized (GameTokenManager.class) {
                wasRetry = sRetryCount > 0;
                sRetryCount = 0;
            }
            if (wasRetry && callback != null) {
                callback.onFailure(new RuntimeException("GetToken: empty account token"));
            }
        }
    }

    /**
     * The first attempt runs at count zero, and each failure raises the count while it is below
     * MAX_RETRY_COUNT: 0 to 1, 1 to 2, 2 to 3. So four requests go out before the fourth failure
     * resets the count to zero and reports the error. The stored token is kept on giving up, as
     * saveGameToken writes only a non-null bean.
     */
    public static void retryGameToken(HttpUtils.HttpCallback callback, String errorMessage) {
        boolean retry;
        synchronized (GameTokenManager.class) {
            retry = sRetryCount < MAX_RETRY_COUNT;
            sRetryCount = retry ? sRetryCount + 1 : 0;
        }
        if (retry) {
            requestGameToken(callback);
        } else {
            saveGameToken(null);
            if (callback != null) {
                callback.onFailure(new RuntimeException(errorMessage));
            }
        }
    }

    public static void saveGameToken(GameTokenBean gameTokenBean) {
        if (gameTokenBean != null) {
            String gameToken = gameTokenBean.getGame_token();
            ConfigStore.INSTANCE.putString("cmcp", gameToken);
            long expireTime = gameTokenBean.getExpire_time();
            ConfigStore.INSTANCE.putLong("cmcp-expire-time", expireTime);
        }
    }

    /**
     * Keeps the token only if ClickUtils.isValid accepts it, and then forces error to null;
     * otherwise an empty error falls back to Invalid GameToken. Copying and clearing under the
     * lock lets the callbacks run outside it, and each queued callback receives a single result.
     */
    public static void notifyGameTokenResult(String gameToken, String error) {
        String validToken = ClickUtils.isValid(gameToken)?gameToken:null;
        error = validToken != null?null:(TextUtils.isEmpty(error)?"Invalid GameToken":error);
        ArrayList<StringPairCallback> callbacks;
        synchronized (sStringPairCallbackList) {
            callbacks = new ArrayList<>(sStringPairCallbackList);
            sStringPairCallbackList.clear();
        }
        int count = callbacks.size();
        if (count > 0) {
            BaseLogger.instance.debug(TAG, "onGameTokenResult => gameToken [" + maskToken(gameToken) + "]");
            // Delivers to the callbacks taken before the loop. Callbacks added during delivery
            // stay queued for the next result.
            for(int i=0;i<count;++i) {
                StringPairCallback callback = callbacks.get(i);
                if (callback != null) {
                    callback.onStringPairResult(validToken, error);
                }
            }
        }
    }

    // keeps tokens out of the log, showing only whether one is set
    private static String maskToken(String token) {
        return TextUtils.isEmpty(token) ? token : "***";
    }
}
