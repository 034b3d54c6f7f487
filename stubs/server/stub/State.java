// Part of the backend stand-in (see StubServer): the server's in-memory state, shared by every part's endpoints.
// Users (by id, token, phone, WeChat id), their coins, and the verify codes sent by "SMS" (written to the log).
package stub;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONObject;

public final class State {
    public static final class User {
        public final int id;
        public String token, phone, weixinId, nickname, avatar = "", invitationCode;
        public int coins, sex, unionId, status = 1, inviterId;
        public long checkinTime;

        User(int id) {
            this.id = id;
            this.nickname = "user" + id;
            this.invitationCode = String.format("IV%06d", id); // 8 characters, as the app asks
        }

        /** The user as the app's UserInfo reads it. */
        public JSONObject json() throws Exception {
            return new JSONObject().put("id", id).put("phone", phone == null ? "" : phone)
                    .put("weixin_id", weixinId == null ? "" : weixinId).put("nickname", nickname).put("avatar", avatar)
                    .put("sex", sex).put("invitation_code", invitationCode).put("status", status)
                    .put("union_id", unionId).put("checkin_time", checkinTime).put("inviter_id", inviterId)
                    .put("app_id", 1).put("coins", coins);
        }
    }

    public static final Map<Integer, User> users = new ConcurrentHashMap<>();
    public static final Map<String, User> byToken = new ConcurrentHashMap<>();
    public static final Map<String, User> byPhone = new ConcurrentHashMap<>();
    public static final Map<String, User> byWeixin = new ConcurrentHashMap<>();
    /** codeSign -> {phone, code}, one per verify code sent. */
    public static final Map<String, String[]> codes = new ConcurrentHashMap<>();
    /** phone -> the last code sent to it (what the SMS would show). */
    public static final Map<String, String> lastCode = new ConcurrentHashMap<>();
    /** Ad switch the server answers with (1 = ads on). */
    public static volatile int adStatus = 1;
    private static final AtomicInteger ids = new AtomicInteger(1000);
    private static final SecureRandom random = new SecureRandom();

    private State() {
    }

    public static User newUser() {
        User u = new User(ids.incrementAndGet());
        users.put(u.id, u);
        return u;
    }

    public static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Gives the user a fresh token (the old one stops working). */
    public static String login(User u) {
        if (u.token != null) byToken.remove(u.token);
        u.token = newToken();
        byToken.put(u.token, u);
        return u.token;
    }

    /** The user of an Authorization header (the bare token, or "Bearer token"), or null. */
    public static User user(String authorization) {
        if (authorization == null) return null;
        String t = authorization.startsWith("Bearer ") ? authorization.substring(7) : authorization;
        return byToken.get(t);
    }

    /** Makes a verify code for phone, "sends" it (server log) and returns its codeSign. */
    public static String sendCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        String sign = UUID.randomUUID().toString();
        codes.put(sign, new String[] {phone, code});
        lastCode.put(phone, code);
        System.out.println("[stub] SMS to " + phone + ": verify code " + code);
        return sign;
    }

    /** True once for a matching phone, code and codeSign; the code is used up. */
    public static boolean checkCode(String phone, String code, String sign) {
        String[] sent = sign == null ? null : codes.get(sign);
        if (sent == null || !sent[0].equals(phone) || !sent[1].equals(code)) return false;
        codes.remove(sign);
        return true;
    }

    public static String ok(Object data) throws Exception {
        return new JSONObject().put("code", 0).put("msg", "ok").put("data", data == null ? JSONObject.NULL : data).toString();
    }

    public static String fail(int code, String msg) throws Exception {
        return new JSONObject().put("code", code).put("msg", msg).toString();
    }
}
