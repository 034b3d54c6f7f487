/*
 * Handles the tourist_login reply from AccountManager.loginOrGuest: parse it to a LoginInfoBean,
 * accept ret 0, store it through updateLoginInfo and report true. There is no token check here, so
 * success is reported on ret 0 and updateLoginInfo alone decides whether the user is stored.
 * Failures give the callback false with a "GuestLogin:" reason and send a TokenErrorEvent with
 * first argument 1. The second argument is 1 for a non-zero ret and 3 for an unreadable reply or a
 * failed request.
 */
package c.e.a.login;

import androidx.annotation.NonNull;

import app.dorbelix.BooleanResultCallback;
import c.e.a.log.sdk.BaseLogger;
import app.report.event.TokenErrorEvent;
import c.e.a.util.core.HttpUtils;

import com.cmcm.cmgame.bean.CommonRes;
import com.cmcm.cmgame.bean.LoginInfoBean;

/**
 * 游客登录回调
 */
public class GuestLoginCallback implements HttpUtils.HttpCallback {
    // 用户管理器
    @NonNull
    public final AccountManager manager;

    // 结果回调
    @NonNull
    public final BooleanResultCallback callback;

    // 请求参数
    @NonNull
    public final String requestParams;

    public GuestLoginCallback(@NonNull AccountManager manager,
                              @NonNull BooleanResultCallback callback,
                              @NonNull String requestParams) {
        this.manager = manager;
        this.callback = callback;
        this.requestParams = requestParams;
    }

    @Override
    public void onSuccess(@NonNull String response) {
        LoginInfoBean loginInfo = null;
        try {
            // A parse error is logged with its exception and leaves loginInfo null, which then
            // falls through to the invalid-RespCommon branch.
            loginInfo = new com.google.gson.Gson().fromJson(response, LoginInfoBean.class);
        } catch (com.google.gson.JsonParseException e) {
            BaseLogger.INSTANCE.error("gamesdk_Request", "游客登录数据异常", e);
        }
        CommonRes common = loginInfo != null ? loginInfo.getRespCommon() : null;
        if (common != null) {
            int ret = common.getRet();
            if (ret == 0) {
                BaseLogger.INSTANCE
                        .info("gamesdk_Request", "游客登录成功");
                manager.updateLoginInfo(loginInfo);
                callback.onBooleanResult(true, null);
            } else {
                // Only this branch logs the full reply text along with ret.
                BaseLogger.INSTANCE.error("gamesdk_Request",
                        "游客登录失败，ret：" + ret
                                + " === " + response);
                callback.onBooleanResult(false, "GuestLogin: " + ret + " " + common.getMsg());
                new TokenErrorEvent()
                        .reportTokenError(1,
                                1,
                                "请求失败",
                                requestParams,
                                response);
            }
        } else {
            BaseLogger.INSTANCE.error("gamesdk_Request", "游客登录数据异常");
            callback.onBooleanResult(false, "GuestLogin: Invalid RespCommon");
            new TokenErrorEvent()
                    .reportTokenError(1,
                            3,
                            "请求异常",
                            requestParams,
                            response);
        }
    }

    @Override
    public void onFailure(@NonNull Throwable error) {
        BaseLogger.INSTANCE.error("gamesdk_Request", "游客登录失败", error);
        callback.onBooleanResult(false, "GuestLogin: Post Failed " + error.getMessage());
        new TokenErrorEvent()
                .reportTokenError(
                        1,
                        3,
                        "请求异常",
                        requestParams,
                        "error: " + error.getMessage());
    }
}
