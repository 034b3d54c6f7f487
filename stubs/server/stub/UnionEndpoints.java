// Part of the backend stand-in (see StubServer): unions (fan clubs) with members and a chairman, search,
// join, create, leave, and each union's income (members' coins spent on idols) and expense (benefits
// bought) records; the upload token and the upload host for the union icon (files kept in memory).
// Two unions are seeded with an expense record each.
package stub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONArray;
import org.json.JSONObject;

public final class UnionEndpoints {
    public static final class Union {
        public final int id;
        public final String title, description, cover;
        public int chairmanId;
        public long coins;
        public final Set<Integer> members = ConcurrentHashMap.newKeySet();
        public final List<JSONObject> incoming = new CopyOnWriteArrayList<>(), outgoing = new CopyOnWriteArrayList<>();

        Union(int id, String title, String description, String cover, int chairmanId) {
            this.id = id;
            this.title = title;
            this.description = description;
            this.cover = cover;
            this.chairmanId = chairmanId;
        }

        /** The union as search, info and the app's UnionInfo read it. */
        public JSONObject json() throws Exception {
            return new JSONObject().put("id", id).put("title", title).put("description", description).put("cover", cover)
                    .put("chairman_id", chairmanId).put("member_count", members.size()).put("coins", coins)
                    .put("sum_coins", coins);
        }
    }

    public static final Map<Integer, Union> unions = new LinkedHashMap<>();
    /** uploaded files: key -> bytes */
    public static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private static final AtomicInteger ids = new AtomicInteger(200);
    public static final int PAGE = 20;

    static {
        seed("星河应援会", "为星河打榜的粉丝公会", "地铁灯箱广告", 1);
        seed("林夏后援团", "林夏的官方后援团", "商圈大屏广告", 0);
    }

    private UnionEndpoints() {
    }

    private static void seed(String title, String description, String benefit, int progress) {
        try {
            State.User chairman = State.newUser();
            Union u = add(title, description, "union/" + title + ".png", chairman);
            u.outgoing.add(new JSONObject().put("create_time", System.currentTimeMillis() / 1000 - 86400).put("title", benefit)
                    .put("coins_cost", 5000).put("benefit_cover", "benefit/1.png").put("progress", progress)
                    .put("certificate", progress == 1 ? "benefit/certificate.png" : ""));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized Union add(String title, String description, String cover, State.User chairman) {
        Union u = new Union(ids.incrementAndGet(), title, description, cover, chairman.id);
        u.members.add(chairman.id);
        chairman.unionId = u.id;
        unions.put(u.id, u);
        return u;
    }

    /** The user's union (self-info's union_info), or null. */
    public static Object info(State.User user) throws Exception {
        Union u = user == null ? null : unions.get(user.unionId);
        return u == null ? null : u.json();
    }

    /** A member's coins spent on an idol count as the union's income. */
    public static void donate(State.User user, int coins) throws Exception {
        Union u = unions.get(user.unionId);
        if (u == null) return;
        u.coins += coins;
        u.incoming.add(0, new JSONObject().put("create_time", System.currentTimeMillis() / 1000).put("coins", coins)
                .put("donate_user_name", user.nickname).put("donate_user_header", user.avatar));
    }

    static String records(StubServer.Request r, boolean in) throws Exception {
        State.User user = State.user(r.header("Authorization"));
        if (user == null) return State.fail(1001, "未登录");
        Union u = unions.get(user.unionId);
        if (u == null) return State.fail(4, "未加入公会");
        int p = Math.max(1, Integer.parseInt(r.param("p", "1")));
        List<JSONObject> list = in ? u.incoming : u.outgoing;
        JSONArray out = new JSONArray();
        for (int n = (p - 1) * PAGE; n < Math.min(list.size(), p * PAGE); n++) out.put(list.get(n));
        return State.ok(out);
    }

    static void register(StubServer s) {
        s.on("api/union/search", r -> {
            String text = r.param("searchtxt", "").trim();
            JSONArray out = new JSONArray();
            for (Union u : new ArrayList<>(unions.values())) {
                if (u.title.contains(text) || String.valueOf(u.id).equals(text)) out.put(u.json());
            }
            return State.ok(out);
        });
        s.on("api/union/info", r -> {
            Union u = unions.get(Integer.parseInt(r.param("union_id")));
            return u == null ? State.fail(1, "没有这个公会") : State.ok(u.json());
        });
        s.on("api/union/join", r -> {
            State.User user = State.user(r.header("Authorization"));
            if (user == null) return State.fail(1001, "未登录");
            Union u = unions.get(Integer.parseInt(r.param("union_id")));
            if (u == null) return State.fail(1, "没有这个公会");
            if (user.unionId != 0 && user.unionId != u.id) return State.fail(5, "已加入其他公会");
            u.members.add(user.id);
            user.unionId = u.id;
            return State.ok(u.json());
        });
        s.on("api/union/create", r -> {
            State.User user = State.user(r.header("Authorization"));
            if (user == null) return State.fail(1001, "未登录");
            String title = r.param("title", "").trim();
            if (title.isEmpty()) return State.fail(6, "请填写公会名称");
            if (user.unionId != 0) return State.fail(5, "已加入其他公会");
            Union u = add(title, r.param("description", ""),
                    r.param("cover", ""), user);
            return State.ok(u.json());
        });
        s.on("api/union/exit", r -> {
            State.User user = State.user(r.header("Authorization"));
            if (user == null) return State.fail(1001, "未登录");
            Union u = unions.get(user.unionId);
            if (u == null) return State.fail(4, "未加入公会");
            if (u.chairmanId == user.id) return State.fail(7, "公会创建者暂不支持离开公会");
            u.members.remove(user.id);
            user.unionId = 0;
            return State.ok(new JSONObject());
        });
        s.on("api/union/incoming", r -> records(r, true));
        s.on("api/union/outcoming", r -> records(r, false));
        s.on("api/common/uploadtoken", r -> {
            String key = r.param("file_path", "");
            String policy = new JSONObject().put("scope", "idol:" + key)
                    .put("deadline", System.currentTimeMillis() / 1000 + 3600).toString();
            String token = "stub:" + Base64.getUrlEncoder().encodeToString(key.getBytes(StandardCharsets.UTF_8)) + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            return State.ok(new JSONObject().put("token", token));
        });
        // the upload host: a multipart form with token, key and file
        s.on("", r -> {
            Map<String, byte[]> form = multipart(r);
            String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : null;
            String token = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "";
            String[] parts = token.split(":");
            if (key == null || parts.length != 3 || !form.containsKey("file")
                    || !new JSONObject(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8))
                            .getString("scope").equals("idol:" + key)) {
                return new JSONObject().put("error", "bad upload").toString();
            }
            files.put(key, form.get("file"));
            return new JSONObject().put("key", key).put("hash", Integer.toHexString(java.util.Arrays.hashCode(form.get("file")))).toString();
        });
    }

    /** The parts of a multipart/form-data body, by name. */
    static Map<String, byte[]> multipart(StubServer.Request r) {
        Map<String, byte[]> out = new LinkedHashMap<>();
        String type = r.header("content-type");
        if (type == null || !type.contains("boundary=")) return out;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) continue;
            String n = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            out.put(n, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return out;
    }
}
