/*
 * Keeps the signed-in user's account state: an in-memory UserInfoBean guarded by lock, mirrored
 * into ConfigStore under fixed key names that the getters read back through ConfigUtils when
 * nothing is in memory. loginOrGuest starts an auth or guest login, and the callback classes for
 * those logins end in updateLoginInfo, which fills both memory and the cache. refreshToken later
 * renews the token at most once a day, as judged by ConfigUtils.isSameDay. isLoggedIn, built from
 * getUid2 and getToken2, gates both flows, so a cached uid and token count as logged in before any
 * user object is loaded. Failures are logged and sent as TokenErrorEvent reports: refreshToken
 * uses first argument 2 and updateLoginInfo uses 1.
 */
package c.e.a.login;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dorbelix.BooleanResultCallback;
import app.cloudconfig.ConfigUtils;
import c.e.a.log.sdk.BaseLogger;
import c.e.a.membership.ui.MembershipManager;
import app.report.event.TokenErrorEvent;
import c.e.a.util.core.AppContext;
import c.e.a.util.core.ConfigStore;
import c.e.a.util.core.HttpUtils;

import com.cmcm.cmgame.bean.LoginInfoBean;
import com.cmcm.cmgame.bean.RefreshTokenBean;
import com.cmcm.cmgame.bean.UserInfoBean;

import okhttp3.RequestBody;

/**
 * 管理登录信息
 */
public class AccountManager {
    /**
     * Monitor for every read and write of userInfo through the accessors and for the whole of
     * updateLoginInfo, so callers of getUserInfo wait until an update, cache writes included, is
     * finished.
     */
    public final Object lock = new Object();

    /**
     * Null until a login is stored; while it is null, getUid2, getToken2 and getRestorePayload
     * fall back to the cached values. Read it through getUserInfo so access stays under lock.
     */
    @Nullable
    public UserInfoBean userInfo;

    /** The one account manager (SingletonHolder.INSTANCE); its first use loads native-gamesdk. */
    public static final AccountManager instance = SingletonHolder.INSTANCE;

    /**
     * The argument is not used. Each construction loads the native library, and System.loadLibrary
     * throws UnsatisfiedLinkError if the library cannot be found.
     */
    public AccountManager(LoginStub nothing) {
        System.loadLibrary("native-gamesdk");
    }

    // 1、先判断是否是当天第一次触发本逻辑
    // 2、若是：刷新token，并更新本地存储的token
    // 3、若不是：直接忽略
    public void refreshToken() {
        // There is nothing to refresh without a uid and a token, which are looked up in memory
        // first and in the cache second.
        if (!this.isLoggedIn()) {
            BaseLogger.INSTANCE.info("gamesdk_Request", "未登录，不需要刷新token");
            return;
        }

        long lastTs = ConfigUtils.getLongConfig(
                "key_last_refresh_token", 0L);
        // The last success time is written only after a refresh succeeds, so a failed attempt
        // leaves it unchanged and the next call on the same day tries again. A value of 0 means no
        // refresh has happened yet.
        if (lastTs > 0 && ConfigUtils.isSameDay(lastTs)) {
            BaseLogger.INSTANCE.info("gamesdk_Request", "今天刷新token已完成");
            return;
        }

        BaseLogger.INSTANCE.info("gamesdk_Request", "开始刷新token");
        String requestUrl = ApiUrls.refreshTokenUrl;
        // The URL is AppContext.baseUrl plus a path, so an empty or non-HTTP base turns the whole
        // refresh into a logged no-op.
        if (TextUtils.isEmpty(requestUrl)
                || !(requestUrl.startsWith("http:")
                || requestUrl.startsWith("https:"))) {
            BaseLogger.INSTANCE.info(
                    "gamesdk_Request",
                    "performRefreshToken error and url: " + requestUrl);
            return;
        }

        // One JSON string serves as both the body and the input to buildHeaders. The callback
        // captures it so error reports show exactly what was sent.
        String params = HttpUtils.commonJson();
        HttpUtils.postAsync(
                requestUrl,
                HttpUtils.buildHeaders(params),
                RequestBody.create(HttpUtils.OCTET_TYPE, params),
                new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(@NonNull String response) {
                        RefreshTokenBean rInfo;
                        // A body Gson cannot parse becomes null and is handled as a data error
                        // below instead of throwing out of the callback.
                        try {
                            rInfo = new com.google.gson.Gson().fromJson(response, RefreshTokenBean.class);
                        } catch (com.google.gson.JsonParseException e) {
                            rInfo = null;
                        }
                        // Error reports here pass 2 first, then 1 for an unreadable reply, 2 for
                        // ret 0 without a token, and 3 for a non-zero ret or a failed request.
                        if (rInfo != null && rInfo.getRespCommon() != null) {
                            int ret = rInfo.getRespCommon().getRet();
                            if (ret == 0) {
                                if (!TextUtils.isEmpty(rInfo.getRefreshToken())) {
                                    BaseLogger.INSTANCE.info("gamesdk_Request", "刷新token成功");
                                    // 更新tokenId
                                    String refreshToken = rInfo.getRefreshToken();
                                    // The new token replaces the one in memory when a user is
                                    // loaded and is always written to the cache, so getToken2
                                    // returns it in either case.
                                    if (AccountManager.this.getUserInfo() != null) {
                                        AccountManager.this.getUserInfo().setToken(refreshToken);
                                    }
                                    ConfigStore.INSTANCE.putString("key_biz_token_cache", refreshToken);
                                    // 记录刷新时间
                                    long ts = System.currentTimeMillis();
                                    // Storing the time here marks today as done for the check at
                                    // the top.
                                    ConfigStore.INSTANCE.putLong("key_last_refresh_token", ts);

                                    // The restore payload is optional in the reply. onLoginChanged
                                    // fires only when a payload came back, not after a token-only
                                    // refresh.
                                    if (!TextUtils.isEmpty(rInfo.getRestorePayload())) {
                                        String restorePayload = rInfo.getRestorePayload();
                                        if (AccountManager.this.getUserInfo() != null) {
                                            AccountManager.this.getUserInfo().setRestorePayLoad(restorePayload);
                                        }
                                        ConfigStore.INSTANCE.putString("key_restore_payload_cache", restorePayload);
                                        AppContext.onLoginChanged();
                                    }
                                } else {
                                    new TokenErrorEvent()
                                            .reportTokenError(
                                                    2,
                                                    2,
                                                    "请求到的数据为空",
                                                    params,
                                                    response);
                                }
                            } else {
                                BaseLogger.INSTANCE.error("gamesdk_Request", "刷新token失败，ret：" + ret);
                                new TokenErrorEvent()
                                        .reportTokenError(
                                                2,
                                                3,
                                                "请求异常",
                                                params,
                                                response);
                            }
                        } else {
                            BaseLogger.INSTANCE.error("gamesdk_Request", "刷新token数据异常");
                            new TokenErrorEvent()
                                    .reportTokenError(
                                            2,
                                            1,
                                            "请求失败",
                                            params,
                                            response);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable error) {
                        BaseLogger.INSTANCE.error("gamesdk_Request", "请求刷新token接口异常了：", error);
                        new TokenErrorEvent()
                                .reportTokenError(
                                        2,
                                        3,
                                        "请求异常",
                                        params,
                                        "error: " + error.getMessage());
                    }
                });
    }

    // 更新登录信息
    public void updateLoginInfo(@NonNull LoginInfoBean loginInfo) {
        // The lock is held for the whole update, so memory and cache change as one step for anyone
        // reading through getUserInfo.
        synchronized (lock) {
            final UserInfoBean info = loginInfo.getUserInfo();
            // A reply without a user or with an empty token changes nothing: it is reported with 1
            // and 2, and the method returns, leaving any earlier login in place.
            if (info != null && !info.getToken().isEmpty()) {
                BaseLogger.INSTANCE.info(
                        "gamesdk_Request",
                        "updateLoginInfo hasRestorePayLoad: " + !TextUtils.isEmpty(info.getRestorePayLoad()));
                this.setUserInfo(loginInfo.getUserInfo());
            } else {
                BaseLogger.INSTANCE.error("gamesdk_Request", "更新用户数据，token为空");
                new TokenErrorEvent().reportTokenError(
                        1,
                        2,
                        "请求到的数据为空",
                        "",
                        "");
                return;
            }

            // The cache mirrors the new user so the getters still answer when userInfo is null.
            // key_account_is_login is set only on this path.
            ConfigStore.INSTANCE.putString("key_biz_token_cache", info.getToken());
            ConfigStore.INSTANCE.putLong("key_user_id_cache", info.getUid());
            ConfigStore.INSTANCE.putString("key_restore_payload_cache", info.getRestorePayLoad());
            ConfigStore.INSTANCE.putBoolean("key_account_is_login", true);
            // An absent mobile stores an empty string, which replaces any earlier masked number.
            String maskedMobile = "";
            UserInfoBean.Mobile mobile = info.getMobile();
            if (mobile != null) {
                maskedMobile = mobile.getMaskedMobile();
            }
            // 保存脱敏手机号
            ConfigStore.INSTANCE.putString("key_masked_mobile", maskedMobile);
            AppContext.onLoginChanged();
            TextUtils.isEmpty(info.getRestorePayLoad());
        }
    }

    // 已登录时直接回调成功；否则有 restorePayload 走 AuthLogin，没有则游客登录
    public void loginOrGuest(@NonNull BooleanResultCallback callback) {
        // Already logged in skips all requests. Otherwise the method picks AuthLogin when a
        // restore payload exists in memory or the cache, and a guest login when it does not.
        if (!this.isLoggedIn()) {
            String restorePayLoad = null;
            String cachedRestorePayLoad = this.getRestorePayload();
            BaseLogger.INSTANCE.info(
                    "gamesdk_Request",
                    "getTrulyRestorePayload hasRestorePayLoad: " + !TextUtils.isEmpty(cachedRestorePayLoad)
                            + " tmpRestorePayLoad: " + null);
            if (!TextUtils.isEmpty(cachedRestorePayLoad)) {
                restorePayLoad = cachedRestorePayLoad;
            } else if (!TextUtils.isEmpty(null)) {
                if (this.getUserInfo() != null) {
                    this.getUserInfo().setRestorePayLoad(null);
                }
                ConfigStore.INSTANCE.putString("key_restore_payload_cache", null);
            } else {
                restorePayLoad = "";
            }

            // Example: a cached payload "p1" leads to AuthLogin, while an empty or missing one
            // leaves restorePayLoad as "" and takes the guest branch.
            if (!TextUtils.isEmpty(restorePayLoad)) {
                BaseLogger.INSTANCE.info("gamesdk_Request", "开始AuthLogin");
                String requestUrl = ApiUrls.authLoginUrl;
                if (TextUtils.isEmpty(requestUrl)
                        || !(requestUrl.startsWith("http:")
                        || requestUrl.startsWith("https:"))) {
                    BaseLogger.INSTANCE.info(
                            "gamesdk_Request",
                            "performAuthLogin error and url: " + requestUrl);
                    // URL errors reach the callback synchronously, before any request is sent.
                    // Network results arrive later through AuthLoginCallback or
                    // GuestLoginCallback.
                    callback.onBooleanResult(false, "AuthLogin: Invalid URL");
                    return;
                }

                // params goes to the callback object only so that its error reports can include
                // it.
                String params = HttpUtils.commonJson();
                HttpUtils.postAsync(
                        requestUrl,
                        HttpUtils.buildHeaders(params),
                        RequestBody.create(HttpUtils.OCTET_TYPE, params),
                        new AuthLoginCallback(this, callback, params));
            } else {
                BaseLogger.INSTANCE.debug("gamesdk_Request", "get tourist account");
                String requestUrl = ApiUrls.touristLoginUrl;

                if (TextUtils.isEmpty(requestUrl)
                        || !(requestUrl.startsWith("http:")
                        || requestUrl.startsWith("https:"))) {
                    BaseLogger.INSTANCE.info(
                            "gamesdk_Request",
                            "guestLogin error and url: " + requestUrl);
                    callback.onBooleanResult(false, "GuestLogin: Invalid URL");
                    return;
                }

                String params = HttpUtils.commonJson();
                HttpUtils.postAsync(
                        requestUrl,
                        HttpUtils.buildHeaders(params),
                        RequestBody.create(HttpUtils.OCTET_TYPE, params),
                        new GuestLoginCallback(this, callback, params));
            }
        } else {
            // No request is made here. User data is cleared and membership data pulled, and only
            // then is success reported synchronously.
            AppContext.clearUserData();
            MembershipManager.pullMembershipData();
            callback.onBooleanResult(true, null);
        }
    }

    /**
     * Both accessors use the same monitor as updateLoginInfo, so the reference is read and written
     * under one lock.
     */
    public final void setUserInfo(@Nullable UserInfoBean info) {
        synchronized (lock) {
            this.userInfo = info;
        }
    }

    @Nullable
    public final UserInfoBean getUserInfo() {
        synchronized (lock) {
            return this.userInfo;
        }
    }

    /**
     * Memory wins whenever a user is loaded, even if its uid is 0. Only a null userInfo falls back
     * to the cache, and 0 means no uid was found anywhere.
     */
    public long getUid2() {
        UserInfoBean userInfo = this.getUserInfo();
        if (userInfo != null) {
            return userInfo.getUid();
        }

        return ConfigUtils.getLongConfig("key_user_id_cache", 0L);
    }

    /**
     * Uses the same lookup order as getUid2, returning an empty string when neither source has a
     * token.
     */
    @NonNull
    public String getToken2() {
        UserInfoBean userInfo = this.getUserInfo();
        if (userInfo != null) {
            return userInfo.getToken();
        }

        return ConfigUtils.getStringConfig("key_biz_token_cache", "");
    }

    /**
     * Uses the same order again. JsonRequestParams and RequestParamsBuilder send this value as
     * restore_payload.
     */
    @NonNull
    public String getRestorePayload() {
        UserInfoBean userInfo = this.getUserInfo();
        if (userInfo != null) {
            return userInfo.getRestorePayLoad();
        }

        return ConfigUtils.getStringConfig("key_restore_payload_cache", "");
    }

    /**
     * Both parts are required: uid 42 with token "" gives false, and uid 0 with token "abc" gives
     * false too.
     */
    public boolean isLoggedIn() {
        return this.getUid2() != 0 && !TextUtils.isEmpty(this.getToken2());
    }

    /**
     * Holds the instance used by the static field and by the request builders. The null argument
     * matches the unused constructor parameter.
     */
    public static final class SingletonHolder {
        public static final AccountManager INSTANCE = new AccountManager(null);
    }
}
