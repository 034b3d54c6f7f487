// Part of the backend stand-in (see StubServer): the slot machine's draw. Three random digits "a-b-c";
// three alike win 100 coins, two alike 30, else 10, added to the user's coins; at most DRAW_LIMIT a day.
package stub;

import org.json.JSONObject;

public final class DrawEndpoints {
    static final int DRAW_LIMIT = 300;

    private DrawEndpoints() {
    }

    static void register(StubServer s) {
        s.on("api/user/tiger-draw", r -> {
            State.User u = State.user(r.header("Authorization"));
            if (u == null) return State.fail(401, "请先登录");
            TaskEndpoints.Day d = TaskEndpoints.day(u);
            if (d.tigerDraws >= DRAW_LIMIT) return State.fail(1, "今日抽奖次数已用完");
            d.tigerDraws++;
            int a = TaskEndpoints.random.nextInt(10), b = TaskEndpoints.random.nextInt(10), c = TaskEndpoints.random.nextInt(10);
            int coins = a == b && b == c ? 100 : a == b || b == c || a == c ? 30 : 10;
            JSONObject result = TaskEndpoints.grant(u, d, coins);
            return State.ok(result.put("info", a + "-" + b + "-" + c));
        });
    }
}
