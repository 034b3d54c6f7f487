/*
 * Handles the auth_login reply started by AccountManager.loginOrGuest. The body is parsed as a
 * LoginInfoBean and checked for ret 0 and a non-empty token, then handed to updateLoginInfo before
 * the caller's callback gets true. Every other outcome gives the callback false with an
 * "AuthLogin:" reason and sends a TokenErrorEvent with first argument 4, carrying the request
 * parameters and the raw reply or error text.
 */
package c.e.a.login;

import androidx.annotation.NonNull;

import app.dorbelix.BooleanResultCallback;
import c.e.a.log.sdk.BaseLogger;
import app.report.event.TokenErrorEvent;
import c.e.a.util.core.HttpUtils;

import com.cmcm.cmgame.bean.CommonRes;
import com.cmcm.cmgame.bean.LoginInfoBean;

// AuthLogin回调
public class AuthLoginCallback implements HttpUtils.HttpCallback {
    // 用户管理器
    @NonNull
    public final AccountManager manager;

    // 结果回调
    @NonNull
    public final BooleanResultCallback callback;

    // 请求参数
    @NonNull
    public final String requestParams;

    public AuthLoginCallback(@NonNull AccountManager manager,
                             @NonNull BooleanResultCallback callback,
                             @NonNull String requestParams) {
        this.manager = manager;
        this.callback = callback;
        this.requestParams = requestParams;
    }

    @Override
    public void onSuccess(@NonNull String response) {
        LoginInfoBean loginInfo;
        // A body Gson cannot parse becomes null and takes the invalid-RespCommon path instead of
        // throwing.
        try {
            loginInfo = new com.google.gson.Gson().fromJson(response, LoginInfoBean.class);
        } catch (com.google.gson.JsonParseException e) {
            loginInfo = null;
        }
        CommonRes common = loginInfo != null ? loginInfo.getRespCommon() : null;
        if (common != null) {
            int ret = common.getRet();
            if (ret == 0) {
                BaseLogger.INSTANCE.info("gamesdk_Request", "AuthLogin成功");
                // The token is checked here because updateLoginInfo returns nothing: an empty
                // token passed on would store nothing while the callback still reported true.
                if (loginInfo.getUserInfo().getToken().isEmpty()) {
                    callback.onBooleanResult(false, "AuthLogin: Empty Token");
                    BaseLogger.INSTANCE.info("gamesdk_Request", "performAuthLogin，token为空");
                    new TokenErrorEvent().reportTokenError(
                            4,
                            2,
                            "请求到的数据为空",
                            requestParams,
                            response);
                }else{
                    manager.updateLoginInfo(loginInfo);
                    callback.onBooleanResult(true, null);
                }
            } else {
                BaseLogger.INSTANCE.error(
                        "gamesdk_Request",
                        "AuthLogin失败，ret："
                                + ret);
                // The callback runs before the report, and its message carries ret and the server
                // msg. For example, ret 5 with msg "x" gives "AuthLogin: 5 x".
                callback.onBooleanResult(false, "AuthLogin: " + ret + " " + common.getMsg());
                new TokenErrorEvent()
                        .reportTokenError(
                                4,
                                1,
                                "请求失败",
                                requestParams,
                                response);
            }
        } else {
            BaseLogger.INSTANCE.error("gamesdk_Request", "AuthLogin数据异常");
            callback.onBooleanResult(false, "AuthLogin: Invalid RespCommon");
            // The second report argument is 2 for an empty token, 1 for a non-zero ret, and 3 for
            // a missing RespCommon or a failed request.
            new TokenErrorEvent()
                    .reportTokenError(
                            4,
                            3,
                            "请求异常",
                            requestParams,
                            response);
        }
    }

    @Override
    public void onFailure(@NonNull Throwable error) {
        BaseLogger.INSTANCE.error("gamesdk_Request", "请求AuthLogin接口异常了：", error);
        // A null error message is appended as the text "null" by string concatenation.
        callback.onBooleanResult(false, "AuthLogin: Post Failed " + error.getMessage());
        new TokenErrorEvent()
                .reportTokenError(
                        4,
                        3,
                        "请求异常",
                        requestParams,
                        "error: " + error.getMessage());
    }
}
