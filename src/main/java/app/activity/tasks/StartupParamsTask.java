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
     * Every outcome ends in onStartupParamsFailed: a null or unsuccessful response, an exception
     * while building or posting, and the success path, which throws into the catch.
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
            // The same body feeds both the request headers and the payload.
            final String params = H5PayGameActivity.getStartupParamsBody(this.activity);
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

            // 由下方 catch 按失败处理
            throw new NullPointerException();
        } catch (Exception e) {
            Log.e("gamesdk_h5paygame", "getGameStartupParams error", e);
            H5PayGameActivity.onStartupParamsFailed(this.activity);
        }
    }
}
