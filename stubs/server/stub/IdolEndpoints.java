// Part of the backend stand-in (see StubServer): idols with their month, year and total amounts, the
// month and year rank lists, spending coins on an idol (dabang), attention (the user's idol), daily
// check-ins, contributions, idol search and benefit details. Idols and benefits are seeded; the rest is
// made by the requests.
package stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONObject;

public final class IdolEndpoints {
    public static final class Idol {
        public final String id, name, pic;
        public long month, year, total;
        public int lastMonthRank, lastYearRank;
        /** user id -> coins spent on this idol; user id -> {check-in days, last check-in (epoch s)} */
        public final Map<Integer, Long> hits = new ConcurrentHashMap<>();
        public final Map<Integer, long[]> checkins = new ConcurrentHashMap<>();

        Idol(String id, String name, long month, long year, int lastMonthRank, int lastYearRank) {
            this.id = id;
            this.name = name;
            this.pic = "idol/" + id + ".png";
            this.month = month;
            this.year = year;
            this.total = year;
            this.lastMonthRank = lastMonthRank;
            this.lastYearRank = lastYearRank;
        }
    }

    public static final Map<String, Idol> idols = new LinkedHashMap<>();
    /** user id -> the id of the idol the user follows */
    public static final Map<Integer, String> attention = new ConcurrentHashMap<>();
    public static final int PAGE = 10, CHECKIN_COINS = 10;

    static {
        String[] names = {"星河", "林夏", "白鹿", "苏沐", "江辰", "顾念", "沈星", "陆离", "许诺", "叶安", "夏至", "秦川"};
        for (int i = 0; i < names.length; i++) {
            String id = String.valueOf(101 + i);
            idols.put(id, new Idol(id, names[i], 12000 - i * 900, 90000 - i * 5000, i + 1 + (i % 3 == 0 ? 1 : 0), i + 1));
        }
    }

    private IdolEndpoints() {
    }

    static synchronized List<Idol> ranked(boolean year) {
        List<Idol> list = new ArrayList<>(idols.values());
        list.sort(Comparator.comparingLong((Idol i) -> year ? i.year : i.month).reversed());
        return list;
    }

    static int rank(Idol idol, boolean year) {
        return ranked(year).indexOf(idol) + 1;
    }

    /** The idol as the rank lists, idol info and search send it. */
    public static JSONObject json(Idol i) throws Exception {
        return new JSONObject().put("id", i.id).put("name", i.name).put("pic_url", i.pic).put("main_image", i.pic)
                .put("month_rank", rank(i, false)).put("last_month_rank", i.lastMonthRank)
                .put("year_rank", rank(i, true)).put("last_year_rank", i.lastYearRank)
                .put("month_count", i.month).put("year_count", i.year).put("total_count", i.total);
    }

    /** The idol the user follows (self-info's idol_info), or null. */
    public static Object info(State.User u) throws Exception {
        String id = u == null ? null : attention.get(u.id);
        return id == null ? null : json(idols.get(id));
    }

    static String page(StubServer.Request r, boolean year) throws Exception {
        int p = Math.max(1, Integer.parseInt(r.param("p", "1")));
        List<Idol> list = ranked(year);
        JSONArray out = new JSONArray();
        for (int n = (p - 1) * PAGE; n < Math.min(list.size(), p * PAGE); n++) {
            out.put(json(list.get(n)).put("no", n + 1));
        }
        return State.ok(new JSONObject().put("idol_list", out).put("banner", ""));
    }

    static Idol idol(String id) {
        return id == null ? null : idols.get(id);
    }

    static long today() {
        return java.time.LocalDate.now().toEpochDay();
    }

    static void register(StubServer s) {
        s.on("api/common/idolmonthindex", r -> page(r, false));
        s.on("api/common/idolyearindex", r -> page(r, true));
        s.on("api/common/idolsearch", r -> {
            String text = r.param("searchtxt", "").trim();
            JSONArray out = new JSONArray();
            for (Idol i : idols.values()) {
                if (!text.isEmpty() && i.name.contains(text)) out.put(json(i));
            }
            return State.ok(out);
        });
        s.on("api/idol/dabang", r -> {
            State.User u = State.user(r.header("Authorization"));
            Idol i = idol(r.param("idolid"));
            int count = Integer.parseInt(r.param("count", "0"));
            if (u == null) return State.fail(1001, "未登录");
            if (i == null || count <= 0) return State.fail(1, "参数错误");
            synchronized (IdolEndpoints.class) {
                if (u.coins < count) return State.fail(2, "爱豆不足");
                u.coins -= count;
                i.month += count;
                i.year += count;
                i.total += count;
                i.hits.merge(u.id, (long) count, Long::sum);
            }
            UnionEndpoints.donate(u, count);
            return State.ok(new JSONObject().put("coins", u.coins).put("count", count));
        });
        s.on("api/idol/info", r -> {
            Idol i = idol(r.param("id"));
            return i == null ? State.fail(1, "没有这个爱豆") : State.ok(json(i));
        });
        s.on("api/idol/attention", r -> {
            State.User u = State.user(r.header("Authorization"));
            Idol i = idol(r.param("idolid"));
            if (u == null) return State.fail(1001, "未登录");
            if (i == null) return State.fail(1, "没有这个爱豆");
            attention.put(u.id, i.id);
            return State.ok(json(i));
        });
        s.on("api/idol/contribution", r -> {
            Idol i = idol(r.param("idol_id"));
            if (i == null) return State.fail(1, "没有这个爱豆");
            List<Map.Entry<Integer, Long>> list = new ArrayList<>(i.hits.entrySet());
            list.sort(Map.Entry.<Integer, Long>comparingByValue().reversed());
            JSONArray out = new JSONArray();
            for (Map.Entry<Integer, Long> e : list) {
                State.User fan = State.users.get(e.getKey());
                out.put(new JSONObject().put("hit_count", e.getValue()).put("name", fan.nickname).put("avatar", fan.avatar));
            }
            return State.ok(out);
        });
        s.on("api/idol/checkin-history", r -> {
            Idol i = idol(r.param("idol_id"));
            if (i == null) return State.fail(1, "没有这个爱豆");
            List<Map.Entry<Integer, long[]>> list = new ArrayList<>(i.checkins.entrySet());
            list.sort(Comparator.comparingLong((Map.Entry<Integer, long[]> e) -> e.getValue()[0]).reversed());
            JSONArray out = new JSONArray();
            for (Map.Entry<Integer, long[]> e : list) {
                State.User fan = State.users.get(e.getKey());
                out.put(new JSONObject().put("name", fan.nickname).put("checkin_days", e.getValue()[0]).put("avatar", fan.avatar));
            }
            return State.ok(out);
        });
        s.on("api/idol/mycontribution", r -> {
            State.User u = State.user(r.header("Authorization"));
            Idol i = idol(r.param("idol_id"));
            if (u == null) return State.fail(1001, "未登录");
            if (i == null) return State.fail(1, "没有这个爱豆");
            long[] c = i.checkins.getOrDefault(u.id, new long[2]);
            return State.ok(new JSONObject().put("count", i.hits.getOrDefault(u.id, 0L))
                    .put("checkin_days", c[0]).put("checkin_date", c[1]));
        });
        s.on("api/idol/checkin", r -> {
            State.User u = State.user(r.header("Authorization"));
            Idol i = idol(r.param("idol_id"));
            if (u == null) return State.fail(1001, "未登录");
            if (i == null) return State.fail(1, "没有这个爱豆");
            synchronized (IdolEndpoints.class) {
                long[] c = i.checkins.computeIfAbsent(u.id, k -> new long[2]);
                if (c[1] > 0 && java.time.Instant.ofEpochSecond(c[1]).atZone(java.time.ZoneId.systemDefault())
                        .toLocalDate().toEpochDay() == today()) {
                    return State.fail(3, "今天已签到");
                }
                c[0]++;
                c[1] = System.currentTimeMillis() / 1000;
                u.coins += CHECKIN_COINS;
                return State.ok(new JSONObject().put("incr_coins", CHECKIN_COINS).put("checkin_days", c[0]).put("coins", u.coins));
            }
        });
        s.on("api/benefit/info", r -> {
            int id = Integer.parseInt(r.param("benift_id", "0"));
            if (id != 1 && id != 2) return State.fail(1, "没有这个福利");
            String title = id == 1 ? "月榜福利：地铁灯箱广告" : "年榜福利：商圈大屏广告";
            return State.ok(new JSONObject().put("id", id).put("title", title).put("second_title", "")
                    .put("coins_cost", id == 1 ? 50000 : 500000).put("type", id).put("cover", "benefit/" + id + ".png")
                    .put("images_list", new JSONArray().put("benefit/" + id + "_1.png").put("benefit/" + id + "_2.png")));
        });
    }
}
