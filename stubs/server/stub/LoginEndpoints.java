// Part of the backend stand-in (see StubServer): login, account and configuration endpoints, on State's users.
// Verify codes are made here and written to the server log, as an SMS gateway would send them. A one-key login
// token names the phone the carrier confirmed ("onekey-<phone>", made by the sign-in stand-in in stubs/sdk);
// a WeChat code names the WeChat account it was issued for.
package stub;

import java.util.regex.Pattern;
import org.json.JSONObject;

public final class LoginEndpoints {
    private static final Pattern PHONE = Pattern.compile("^1[3-9][0-9]{9}$");
    /** Config texts served under api/common/commonconfig and api/common/adconfig (settable by tests). */
    public static volatile JSONObject appConfig = new JSONObject(), adConfig = new JSONObject();

    private LoginEndpoints() {
    }

    static void register(StubServer s) {
        s.on("api/message/send-code", r -> {
            String phone = r.param("phone");
            if (phone == null || !PHONE.matcher(phone).matches()) return State.fail(1, "手机号格式错误");
            return State.ok(new JSONObject().put("codeSign", State.sendCode(phone)));
        });
        s.on("api/user/login", r -> {
            String phone = r.param("phone");
            if (!State.checkCode(phone, r.param("code"), r.param("code_sign"))) return State.fail(1, "验证码错误");
            return loggedIn(phoneUser(phone));
        });
        s.on("api/user/bound-phone", r -> {
            State.User u = State.user(r.header("Authorization"));
            if (u == null) return State.fail(1001, "未登录");
            String phone = r.param("phone");
            if (!State.checkCode(phone, r.param("code"), r.param("code_sign"))) return State.fail(1, "验证码错误");
            State.User owner = State.byPhone.get(phone);
            if (owner != null && owner != u) return State.fail(2, "该手机号已注册");
            if (u.phone != null) State.byPhone.remove(u.phone);
            u.phone = phone;
            State.byPhone.put(phone, u);
            return State.ok(u.json());
        });
        s.on("api/phone/login", r -> {
            String token = r.param("token");
            if (token == null || !token.startsWith("onekey-") || !PHONE.matcher(token.substring(7)).matches()) {
                return State.fail(1, "一键登录失败");
            }
            String phone = token.substring(7);
            return loggedIn(phoneUser(phone));
        });
        s.on("api/auth/weixin", r -> {
            String code = r.param("code");
            if (code == null || code.isEmpty()) return State.fail(1, "微信授权失败");
            State.User u = State.byWeixin.get(code);
            if (u == null) {
                u = State.newUser();
                u.weixinId = code;
                State.byWeixin.put(code, u);
            }
            return loggedIn(u);
        });
        s.on("api/user/bound-weixin", r -> {
            State.User u = State.user(r.header("Authorization"));
            if (u == null) return State.fail(1001, "未登录");
            String code = r.param("code");
            if (code == null || code.isEmpty()) return State.fail(1, "微信授权失败");
            State.User owner = State.byWeixin.get(code);
            if (owner != null && owner != u) return State.fail(2, "该微信号已注册");
            if (u.weixinId != null) State.byWeixin.remove(u.weixinId);
            u.weixinId = code;
            State.byWeixin.put(code, u);
            return State.ok(u.json());
        });
        s.on("api/user/self-info", r -> {
            State.User u = State.user(r.header("Authorization"));
            return u == null ? State.fail(1001, "未登录") : State.ok(new JSONObject().put("user_info", u.json())
                    .put("union_info", UnionEndpoints.info(u)).put("idol_info", IdolEndpoints.info(u)));
        });
        s.on("api/check-login-status", r -> State.user(r.header("Authorization")) == null
                ? State.fail(1001, "未登录") : State.ok(null));
        s.on("api/common/adstatus", r -> State.ok(new JSONObject().put("status", State.adStatus)));
        s.on("api/common/commonconfig", r -> State.ok(appConfig));
        s.on("api/common/adconfig", r -> State.ok(adConfig));
        // the app's update package, named by the config's "<targetSdk>_apk_url"
        s.on("app/latest.apk", r -> "APK version " + appConfig.optInt("min_version_code", 0));
    }

    /** The user of this phone, made on its first login. */
    static State.User phoneUser(String phone) {
        State.User u = State.byPhone.get(phone);
        if (u == null) {
            u = State.newUser();
            u.phone = phone;
            State.byPhone.put(phone, u);
        }
        return u;
    }

    private static String loggedIn(State.User u) throws Exception {
        String token = State.login(u);
        return State.ok(new JSONObject().put("token", token).put("user", u.json()));
    }
}
