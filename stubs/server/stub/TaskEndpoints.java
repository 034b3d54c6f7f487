// Part of the backend stand-in (see StubServer): coin tasks. The task list, claiming a task's coins
// (fetch-coin, random coins by position), doubling, daily check-in, the active random coins, game coins,
// steps exchange and the user's coins; per user and per day, with daily limits.
package stub;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONObject;

public final class TaskEndpoints {
    /** {id, type, coins, daily limit, order, title} of the tasks that are claimed through fetch-coin. */
    static final Object[][] TASKS = {
        {13, 5, 10, 1, 9, "每日签到"},
        {26, 2, 50, 5, 8, "看视频领爱豆"},
        {25, 2, 30, 3, 7, "分享给好友"},
        {24, 2, 30, 3, 7, "邀请好友"},
        {33, 2, 10, 3, 6, "浏览资讯"},
        {37, 2, 1, 1, 5, "玩游戏赚爱豆"},
        {10, 1, 0, 1, 4, "绑定手机号"},
        {23, 1, 0, 1, 3, "填写邀请码"},
        {35, 2, 0, 1, 2, "试玩游戏赚爱豆"},
        {36, 2, 0, 1, 1, "小程序任务"},
    };
    static final int DOUBLE_LIMIT = 10, STEPS_LIMIT = 5, STEPS_COINS = 20, GAME_COINS_LIMIT = 100;

    /** One user's counters for one day. */
    static final class Day {
        final LocalDate date = LocalDate.now();
        final Map<Integer, Integer> claimed = new ConcurrentHashMap<>();
        final Map<Integer, Integer> activeCoins = new LinkedHashMap<>();
        int doubled, steps, gameCoins, tigerDraws, todayCoins;
    }

    static final Map<Integer, Day> days = new ConcurrentHashMap<>();
    static final Map<Integer, Integer> signDays = new ConcurrentHashMap<>();
    static final Map<Integer, LocalDate> lastSign = new ConcurrentHashMap<>();
    static final Random random = new Random();

    private TaskEndpoints() {
    }

    /** Today's counters of u (a new day starts from zero; its random coins are dealt once). */
    static synchronized Day day(State.User u) {
        Day d = days.get(u.id);
        if (d == null || !d.date.equals(LocalDate.now())) {
            d = new Day();
            for (int i = 1; i <= 4; i++) d.activeCoins.put(i, 5 + random.nextInt(26));
            days.put(u.id, d);
        }
        return d;
    }

    /** Adds coins to u and answers with the new total and the increment (under both keys the app reads). */
    static JSONObject grant(State.User u, Day d, int coins) throws Exception {
        u.coins += coins;
        d.todayCoins += coins;
        return new JSONObject().put("coins", u.coins).put("incr_coins", coins).put("inc_coins", coins).put("today_coins", d.todayCoins);
    }

    static void register(StubServer s) {
        StubServer.Handler list = r -> {
            State.User u = State.user(r.header("Authorization"));
            if (u == null) return State.fail(401, "请先登录");
            Day d = day(u);
            JSONArray tasks = new JSONArray();
            for (Object[] t : TASKS) {
                int id = (Integer) t[0], max = (Integer) t[3];
                int done = id == 13 ? (d.date.equals(lastSign.get(u.id)) ? 1 : 0) : id == 10 ? (u.phone == null ? 0 : 1)
                        : id == 23 ? (u.inviterId == 0 ? 0 : 1) : d.claimed.getOrDefault(id, 0);
                tasks.put(new JSONObject().put("id", id).put("type", t[1]).put("coins", t[2]).put("title", t[5]).put("desc", "+" + t[2] + "爱豆")
                        .put("image_url", "").put("status", done >= max ? 2 : 0).put("double_coins_enable", 1).put("order_index", t[4])
                        .put("button_text", "").put("day_max_count", max).put("day_count", done).put("time_second_left", 0));
            }
            return State.ok(tasks);
        };
        s.on("api/task-list", list);
        s.on("api/task/list", list);
        s.on("api/task/fetch-coin", r -> {
            State.User u = State.user(r.header("Authorization"));
            if (u == null) return State.fail(401, "请先登录");
            Day d = day(u);
            int id = Integer.parseInt(r.param("task_id"));
            if (id == 11) {
                String position = r.param("position");
                Integer points = position == null ? null : d.activeCoins.remove(Integer.parseInt(position));
                return points == null ? State.fail(1, "已领取") : State.ok(grant(u, d, points));
            }
            for (Object[] t : TASKS) {
                if ((Integer) t[0] == id && id != 13) {
                    int done = d.claimed.getOrDefault(id, 0);
                    if (done >= (Integer) t[3]) return State.fail(1, "今日已达上限");
                    d.claimed.put(id, done + 1);
                    return State.ok(grant(u, d, (Integer) t[2] * ("1".equals(r.param("is_double")) ? 2 : 1)));
                }
            }
            return State.fail(1, "没有这个任务");
        });
        s.on("api/task/double-coin", r -> {
            State.User u = State.user(r.header("Authorization"));
            if (u == null) return State.fail(401, "请先登录");
            Day d = day(u);
            int coins = Integer.parseInt(r.param("coins"));
            if (coins <= 0) return State.fail(1, "没有可翻倍的爱豆");
            if (d.doubled >= DOUBLE_LIMIT) return State.fail(1, "今日翻倍次数已用完");
            d.doubled++;
            return State.ok(grant(u, d, coins));
        });
        s.on("api/user/checkin", r -> {
            State.User u = State.user(r.header("Authorization"));
            if (u == null) return State.fail(401, "请先登录");
            Day d = day(u);
            LocalDate last = lastSign.get(u.id);
            if (d.date.equals(last)) return State.fail(1, "今日已签到");
            int n = last != null && last.plusDays(1).equals(d.date) ? signDays.getOrDefault(u.id, 0) + 1 : 1;
            signDays.put(u.id, n);
            lastSign.put(u.id, d.date);
            u.checkinTime = System.currentTimeMillis() / 1000;
            return State.ok(grant(u, d, 10 * Math.min(n, 7)).put("sign_days", n));
        });
        s.on("api/task/get-active-coin-list", r -> {
            State.User u = State.user(r.header("Authorization"));
            if (u == null) return State.fail(401, "请先登录");
            JSONArray coins = new JSONArray();
            for (Map.Entry<Integer, Integer> e : day(u).activeCoins.entrySet()) {
                coins.put(new JSONObject().put("id", e.getKey()).put("points", e.getValue()));
            }
            return State.ok(coins);
        });
        s.on("api/task/game-coin", r -> {
            State.User u = State.user(r.header("Authorization"));
            if (u == null) return State.fail(401, "请先登录");
            Day d = day(u);
            int coins = Math.min(Integer.parseInt(r.param("game_seconds")) / 60, GAME_COINS_LIMIT - d.gameCoins);
            if (coins <= 0) return State.fail(1, "今日游戏爱豆已领完");
            d.gameCoins += coins;
            return State.ok(grant(u, d, coins));
        });
        s.on("api/enable-steps-exchange-coins", r -> {
            State.User u = State.user(r.header("Authorization"));
            if (u == null) return State.fail(401, "请先登录");
            Day d = day(u);
            if (d.steps >= STEPS_LIMIT) return State.fail(1, "今日步数兑换已达上限");
            d.steps++;
            return State.ok(grant(u, d, STEPS_COINS));
        });
        s.on("api/user/coins", r -> {
            State.User u = State.user(r.header("Authorization"));
            return u == null ? State.fail(401, "请先登录") : State.ok(new JSONObject().put("coins", u.coins));
        });
    }
}
