/*
 * Task named getGameStartupParams that posts the pay-game activity's startup-parameter body to
 * ConfigUrls.startupParamsUrl and parses the reply as a GameSearchResponse. On success it only
 * logs; the parsed response is not passed back to the activity.
 */
package app.activity.tasks;

import android.util.Log;

import app.cloudconfig.ConfigUrls;
import api.response.GameSearchResponse;
import c.e.a.util.core.HttpUtils;
import c.e.a.util.core.Task;

import com.cmcm.cmgame.activity.H5PayGameActivity;

/**
 * 获得启动参数
 *
 */
public class StartupParamsTask implements Task {
    /**
     * A null or unsuccessful response, or an exception while building or posting, ends in
     * onStartupParamsFailed.
     */
    public final H5PayGameActivity activity;

    public StartupParamsTask(H5PayGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getTaskName() {
        return "getGameStartupParams";
    }

    @Override
    public void run() {
        try {
            final String params = H5PayGameActivity.getStartupParamsBody(this.activity);
            // The same params string feeds buildHeaders and the request body, so the headers are
            // built from exactly what is sent. The result is checked on the next line, inside this
            // run call.
            GameSearchResponse resp = HttpUtils.postSync(
                    ConfigUrls.startupParamsUrl, HttpUtils.buildHeaders(params), null,
                    params, GameSearchResponse.class
            );
            if (resp == null || !resp.isSuccessful()) {
                Log.e("gamesdk_h5paygame", "getGameStartupParams fail");
                H5PayGameActivity.onStartupParamsFailed(this.activity);
                return;
            }
            Log.i("gamesdk_h5paygame", "getGameStartupParams success");
        } catch (Exception e) {
            Log.e("gamesdk_h5paygame", "getGameStartupParams error", e);
            H5PayGameActivity.onStartupParamsFailed(this.activity);
        }
    }
}
