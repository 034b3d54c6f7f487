/*
 * Worker task that fetches the support config with a GET to GameDataRequest.SUPPORT_URL, parsed as
 * GameDetailResponse, and stores an h5pay_url entry when one is set. A null response is logged as
 * an error. Any exception, including the one thrown for an unsuccessful reply, ends in the catch
 * and is logged under TAG, so run does not throw it.
 */
package c.e.a.login;

import android.text.TextUtils;

import api.response.BaseResponse;
import api.response.GameDetailResponse;
import c.e.a.log.sdk.BaseLogger;
import c.e.a.util.core.AppContext;
import c.e.a.util.core.HttpUtils;
import c.e.a.util.core.ConfigStore;
import c.e.a.util.core.Task;

import java.util.HashMap;
import java.util.Map;

public final class GetConfigSupportTask implements Task {

    private static final String TAG = "gamesdk_GameDataRequest";

    @Override
    public String getTaskName() {
        return "getConfigSupport";
    }

    @Override
    public void run() {
        try {
            // app_id, ver and uid are sent as request parameters; uid goes as a decimal string.
            Map<String, Object> params = new HashMap<>(3);
            params.put("app_id", AppContext.appId);
            params.put("ver", 101);
            params.put("uid", Long.toString(AppContext.getUid()));
            BaseResponse response = HttpUtils.get(GameDataRequest.SUPPORT_URL,
                    params, GameDetailResponse.class);

            String h5PayUrl = null;

            String tag = "gamesdk_GameDataRequest";
            // A null response and an unsuccessful one take separate paths, but both end up logged.
            if (response != null) {
                if (response.isSuccessful()) {
                    BaseLogger.instance.info(tag, "getConfigSupport h5PayUrl: " + h5PayUrl);
                    if (!TextUtils.isEmpty(h5PayUrl)) {
                        ConfigStore.INSTANCE.putString("h5pay_url", h5PayUrl);
                    }
                } else {
                    new StringBuilder().append("getConfigSupport Request ").append(GameDataRequest.SUPPORT_URL).append(" error and ret:");
                    response.getRespCommon();
                    // always fails here; the catch below reports it
                    throw new NullPointerException();
                }
            } else {
                BaseLogger.instance.error(tag, "getConfigSupport Request " + GameDataRequest.SUPPORT_URL + " error");
            }
        } catch (Exception e) {
            BaseLogger.instance.error(TAG, "getConfigSupport error", e);
        }
    }
}
