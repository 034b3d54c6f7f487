package c.e.a.login;

import c.e.a.util.core.AppContext;

/**
 * 用户及任务相关的接口地址
 */
public interface ApiUrls {
    // 发送验证码 URL
    String sendVerifyCodeUrl = AppContext.baseUrl + "/xyx_sdk/user/send_verify_code";
    // 检查手机号 URL
    String checkMobileUrl = AppContext.baseUrl + "/xyx_sdk/user/check_mobile";
    // 登录 URL
    String loginUrl = AppContext.baseUrl + "/xyx_sdk/user/login";
    // 绑定 URL
    String bindUrl = AppContext.baseUrl + "/xyx_sdk/user/bind";
    // 游客登录 URL
    String touristLoginUrl = AppContext.baseUrl + "/xyx_sdk/user/tourist_login";
    // 刷新token URL
    String refreshTokenUrl = AppContext.baseUrl + "/xyx_sdk/user/refresh_token";
    // AuthLogin URL
    String authLoginUrl = AppContext.baseUrl + "/xyx_sdk/user/auth_login";
    // 验证手机号
    String checkMobileUrlAlt = AppContext.baseUrl + "/xyx_sdk/user/check_mobile";
    // 发送手机验证码
    String sendVerifyCodeUrlAlt = AppContext.baseUrl + "/xyx_sdk/user/send_verify_code";
    // 绑定手机号
    String bindUrlAlt = AppContext.baseUrl + "/xyx_sdk/user/bind";
    // 手机号登录
    String loginUrlAlt = AppContext.baseUrl + "/xyx_sdk/user/login";
    // 任务统计
    String aixtaskStatsUrl = (AppContext.testEnv
            ? "http://task-test.example"
            : "https://task.example") + "/aixtask/get_stats";
    // 挑战赛配置
    String challengeConfigUrl = AppContext.testEnv
            ? "https://config.example/testconfig/challenge_config/game_challenge.json"
            : "https://config.example/h5config/challenge_config/game_challenge.json";
}
