// Part of the backend stand-in (see StubServer): the game centre's servers. The mini-game SDK's accounts
// (guest, restore, refresh, phone), its game list (with the game screen's ad ids), classify tabs, ad and
// cloud config, related games, game tokens and play-time reports, and the H5 games themselves (a plain page
// per game).
package stub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONArray;
import org.json.JSONObject;

public final class GameEndpoints {
    /** A game SDK account. */
    public static final class GameUser {
        public final long uid;
        public String token, restorePayload, mobile;

        GameUser(long uid) { this.uid = uid; }
    }

    public static final Map<String, GameUser> byToken = new ConcurrentHashMap<>();
    public static final Map<String, GameUser> byPayload = new ConcurrentHashMap<>();
    public static final Map<String, GameUser> byMobile = new ConcurrentHashMap<>();
    /** The cloud config entries (func_type, section, priority, key_value) that getversions.php sends. */
    public static JSONArray cloudConfig = new JSONArray();
    private static final AtomicLong uids = new AtomicLong(700000);
    private static final String[][] GAMES = {
        {"g_2048", "2048", "合并数字", "休闲"}, {"g_snake", "贪吃蛇", "越吃越长", "休闲"},
        {"g_tetris", "俄罗斯方块", "经典消除", "益智"}, {"g_jump", "跳一跳", "按住蓄力", "休闲"},
        {"g_sudoku", "数独", "填满九宫格", "益智"}, {"g_racing", "极速赛车", "一路狂飙", "竞技"},
    };

    private GameEndpoints() {
    }

    static void register(StubServer s) {
        s.on("xyx_sdk/user/tourist_login", r -> login(newUser()));
        s.on("xyx_sdk/user/auth_login", r -> {
            GameUser u = byPayload.get(body(r).optString("restore_payload"));
            return u == null ? fail(4001, "invalid restore payload") : login(u);
        });
        s.on("xyx_sdk/user/refresh_token", r -> {
            GameUser u = byToken.get(body(r).optString("token"));
            if (u == null) return fail(4002, "invalid token");
            byToken.remove(u.token);
            u.token = State.newToken();
            byToken.put(u.token, u);
            return common(0, "").put("refresh_token", u.token).put("restore_payload", u.restorePayload).toString();
        });
        s.on("xyx_sdk/user/check_mobile", r -> common(0, "")
            .put("is_register", byMobile.containsKey(body(r).optString("mobile")) ? 1 : 0).toString());
        s.on("xyx_sdk/user/send_verify_code", r -> {
            String mobile = body(r).optString("mobile");
            State.sendCode(mobile);
            return common(0, "").toString();
        });
        s.on("xyx_sdk/user/login", r -> {
            JSONObject b = body(r);
            String mobile = b.optString("mobile");
            if (!codeOk(mobile, b.optString("code"))) {
                return fail(4901003, "verify code error");
            }
            GameUser u = byMobile.get(mobile);
            if (u == null) {
                u = newUser();
                u.mobile = mobile;
                byMobile.put(mobile, u);
            }
            return login(u);
        });
        s.on("xyx_sdk/user/bind", r -> {
            JSONObject b = body(r);
            String mobile = b.optString("mobile");
            GameUser u = byToken.get(b.optString("token"));
            if (u == null) return fail(4002, "invalid token");
            if (!codeOk(mobile, b.optString("code"))) return fail(4901003, "verify code error");
            if (byMobile.containsKey(mobile)) return fail(4901004, "mobile already bound");
            u.mobile = mobile;
            byMobile.put(mobile, u);
            return login(u);
        });
        s.on("xyx_sdk/config/get_game_info", r -> envelope().put("data", gameInfo()).toString());
        s.on("xyx_sdk/config/get_style3_tabs", r -> envelope().put("data", tabs()).toString());
        s.on("xyx_sdk/config/support", r -> envelope().put("iap", false).toString());
        s.on("gamesdk/default/cmgamesdk_ad_config.json", r -> new JSONObject().put("ad_switch", true).toString());
        s.on("minigamesdk/getversions.php", r -> new JSONObject().put("data", cloudConfig).toString());
        s.on("xyx-personalize/recommend/related_games", r -> {
            JSONObject b = body(r);
            String played = b.optJSONObject("scene_params") == null ? "" : b.getJSONObject("scene_params").optString("last_played_game");
            JSONArray games = new JSONArray();
            for (String[] g : GAMES) {
                if (!g[0].equals(played) && games.length() < b.optInt("count", 8)) games.put(new JSONObject().put("game_id", g[0]));
            }
            return envelope().put("data", games).toString();
        });
        s.on("v1/thirdgame/getToken", r -> {
            JSONObject b = body(r);
            if (!byToken.containsKey(b.optString("token"))) return State.fail(401, "invalid token");
            JSONObject data = new JSONObject();
            JSONArray channels = b.optJSONArray("channel_id");
            for (int i = 0; channels != null && i < channels.length(); i++) {
                data.put(channels.getString(i), new JSONObject().put("game_token", State.newToken())
                    .put("expire_time", System.currentTimeMillis() / 1000 + 3600));
            }
            return new JSONObject().put("code", 0).put("msg", "").put("data", data).toString();
        });
        s.on("xyxjili/gametime_report", r -> common(0, "").toString());
        for (String[] g : GAMES) {
            s.on("games/" + g[0] + "/index.html", r -> "<html><body><h1>" + g[1] + "</h1><canvas id=\"game\"></canvas></body></html>");
        }
    }

    private static GameUser newUser() {
        GameUser u = new GameUser(uids.incrementAndGet());
        u.token = State.newToken();
        u.restorePayload = State.newToken();
        byToken.put(u.token, u);
        byPayload.put(u.restorePayload, u);
        return u;
    }

    private static boolean codeOk(String mobile, String code) {
        String sent = State.lastCode.get(mobile);
        return sent != null && sent.equals(code);
    }

    private static String login(GameUser u) throws Exception {
        JSONObject user = new JSONObject().put("token", u.token).put("uid", u.uid).put("restore_payload", u.restorePayload);
        if (u.mobile != null) {
            user.put("mobile", new JSONObject().put("masked_mobile", u.mobile.substring(0, 3) + "****" + u.mobile.substring(7)));
        }
        return common(0, "").put("user_info", user).toString();
    }

    private static JSONObject gameInfo() throws Exception {
        JSONArray list = new JSONArray();
        for (String[] g : GAMES) {
            list.put(new JSONObject().put("gameId", g[0]).put("name", g[1]).put("slogan", g[2])
                .put("iconUrl", "").put("iconUrlSquare", "").put("type", 1)
                .put("gameUrl", System.getProperty("idol.server") + "games/" + g[0] + "/index.html")
                .put("typeTagList", new JSONArray().put(g[3])));
        }
        JSONObject gdt = new JSONObject().put("app_id", "game_gdt_app").put("banner_id", "game_banner")
            .put("inter_id", "game_gdt_inter").put("reward_video_id", "game_reward");
        return new JSONObject().put("gamelist", list).put("adinfo", new JSONObject().put("gameListFeedId", "game_list_feed")
            .put("gameLoad_EXADId", "game_load").put("expressInteractionId", "game_inter").put("fullVideoId", "game_full")
            .put("gdtInfo", gdt));
    }

    private static JSONObject tabs() throws Exception {
        List<String> casual = new ArrayList<>(), puzzle = new ArrayList<>(), all = new ArrayList<>();
        for (String[] g : GAMES) {
            all.add(g[0]);
            (g[3].equals("益智") ? puzzle : casual).add(g[0]);
        }
        JSONArray categories = new JSONArray()
            .put(new JSONObject().put("id", "hot").put("title", "热门游戏").put("gameIds", new JSONArray(all)))
            .put(new JSONObject().put("id", "casual").put("title", "休闲").put("gameIds", new JSONArray(casual)))
            .put(new JSONObject().put("id", "puzzle").put("title", "益智").put("gameIds", new JSONArray(puzzle)));
        return new JSONObject().put("tabs", new JSONArray()
            .put(new JSONObject().put("type", "game").put("name", "推荐").put("categories", categories))
            .put(new JSONObject().put("type", "lucky").put("name", "抽奖"))
            .put(new JSONObject().put("type", "vip").put("name", "会员")));
    }

    private static JSONObject body(StubServer.Request r) throws Exception {
        String text = new String(r.body, StandardCharsets.UTF_8).trim();
        return text.startsWith("{") ? new JSONObject(text) : new JSONObject();
    }

    /** The game SDK's account envelope (resp_common.ret / msg). */
    private static JSONObject common(int ret, String msg) throws Exception {
        return new JSONObject().put("resp_common", new JSONObject().put("ret", ret).put("msg", msg));
    }

    private static String fail(int ret, String msg) throws Exception {
        return common(ret, msg).toString();
    }

    /** The game data envelope (resp_common.status / exemsg). */
    private static JSONObject envelope() throws Exception {
        return new JSONObject().put("resp_common", new JSONObject().put("status", 0).put("exemsg", ""));
    }
}
