// Part of the backend stand-in (see StubServer): the task wall's server (ad/init, com/drabevia). SDK init
// (settings and page addresses), the CPA task page and catalogue, app-link checks, step reports with
// the submit rule (installed and opened), monitor and event records, the game (CPL), mini-program, ASO, news
// and coin-task video pages, the user's coin (ShouGuan) tasks (listed until submitted, then paid once), and
// the task APKs to download. State is kept in memory.
package stub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONObject;

public final class TaskWallEndpoints {
    /** One app task of the wall. */
    public static final class Task {
        public final String id, name, pkg, price, activities;
        public final int duration;
        public int slots;

        Task(String id, String name, String pkg, String price, int duration, String activities, int slots) {
            this.id = id; this.name = name; this.pkg = pkg; this.price = price;
            this.duration = duration; this.activities = activities; this.slots = slots;
        }
    }

    /** One coin (ShouGuan) task: an app to try (103) or a video to watch (104). */
    public static final class SgTask {
        public final String key, pkg, title, subTitle;
        public final int type, duration, coins;

        SgTask(String key, int type, String pkg, String title, String subTitle, int duration, int coins) {
            this.key = key; this.type = type; this.pkg = pkg; this.title = title;
            this.subTitle = subTitle; this.duration = duration; this.coins = coins;
        }
    }

    public static final Map<String, Task> tasks = new LinkedHashMap<>();
    public static final Map<String, SgTask> sgTasks = new LinkedHashMap<>();
    /** cuid -> the keys of the coin tasks that user has done. */
    public static final Map<String, Set<String>> sgDone = new ConcurrentHashMap<>();
    /** "cuid/taskId" -> the step codes reported, in order. */
    public static final Map<String, List<String>> steps = new ConcurrentHashMap<>();
    /** Every monitor, event, status and ASO record, as "kind:params". */
    public static final List<String> records = Collections.synchronizedList(new ArrayList<>());

    static {
        tasks.put("101", new Task("101", "Demo Reader", "com.example.reader", "300", 30, "", 100));
        tasks.put("102", new Task("102", "Demo Game", "com.example.game", "500", 60, "", 1));
        sgTasks.put("sg_app", new SgTask("sg_app", 103, "com.example.coinapp", "Demo Coin App", "试玩应用", 30, 200));
        sgTasks.put("sg_video", new SgTask("sg_video", 104, "com.example.video", "Demo Video", "观看视频", 15, 100));
    }

    static void register(StubServer s) {
        s.on("api/sdk/init", req -> {
            String base = System.getProperty("idol.server");
            JSONObject data = new JSONObject()
                    .put("token", "wall-" + req.param("cuid"))
                    .put("cpah5_url", base + "mdtec/cpa?")
                    .put("cplh5_url", base + "mdtec/cpl?")
                    .put("minih5_url", base + "mdtec/mini?")
                    .put("app_name", "idol")
                    .put("account_id", parseInt(req.param("cuid")));
            return ok(data);
        });
        s.on("mdtec/cpa", req -> cpaPage(req.param("cuid")));
        s.on("mdtec/cpl", req -> "<html><body><a href=\"mdtec://download?adid=201&packageName=com.example.cpl&appUrl="
                + System.getProperty("idol.server") + "apk/com.example.cpl.apk\">下载游戏</a></body></html>");
        s.on("mdtec/mini", req -> "<html><body><a href=\"mdtec://cmd?type=showToast&content=ok\">小程序任务</a></body></html>");
        s.on("mdtec/aso", req -> "<html><body><a href=\"mdtec://asoTask?packageName=com.example.aso&taskType=2&taskId=301"
                + "&taskTime=2&reward=100&unit=coin\">应用商店任务</a></body></html>");
        s.on("mdtec/news", req -> "<html><body><a href=\"mdtec://showDialog?content=demo&domain=news&adkey=news1\">资讯</a></body></html>");
        // a coin video task's page: the wall appends "video" to its CPA page's path
        s.on("mdtec/cpavideo", req -> "<html><body><a href=\"mdtec://SUBMIT_TASK\">领取奖励</a></body></html>");
        s.on("api/cpa/applink", req -> {
            Map<String, String> p = unsign(req.param("sign"));
            Task task = tasks.get(p.get("applinkid"));
            if (task == null) return code(0, "任务不存在");
            if (task.slots <= 0) return code(0, "任务被抢完了");
            return code(1, "ok");
        });
        s.on("api/cpa/report", req -> {
            Map<String, String> p = unsign(req.param("sign"));
            String cuid = p.get("cuid"), id = p.get("id"), step = p.get("code");
            List<String> done = steps.computeIfAbsent(cuid + "/" + id, k -> Collections.synchronizedList(new ArrayList<>()));
            if (!"1".equals(step)) {
                done.add(step);
                return code(1, "ok");
            }
            Task task = tasks.get(id);
            if (task == null) return code(0, "任务不存在");
            synchronized (task) {
                if (done.contains("1")) return code(0, "任务已完成");
                if (!done.contains("4") || !done.contains("7")) return code(0, "任务未完成");
                if (task.slots <= 0) return code(0, "任务被抢完了");
                task.slots--;
                done.add("1");
            }
            State.User user = State.users.get(parseInt(cuid));
            if (user != null) user.coins += Integer.parseInt(task.price);
            return code(1, "ok");
        });
        s.on("api/cpc/monitor", req -> record("cpc", unsign(req.param("sign")).toString()));
        s.on("api/cpl/monitor", req -> record("cpl", req.params.toString()));
        s.on("api/sdk/event", req -> record("event", req.params.toString()));
        s.on("api/aso/report", req -> record("aso", req.params.toString()));
        s.on("api/sgtask/monitor", req -> record("sgmonitor", unsign(req.param("sign")).toString()));
        s.on("api/sgtask/usertask", req -> {
            Map<String, String> p = unsign(req.param("sign"));
            String cuid = p.get("cuid"), types = p.getOrDefault("types", "");
            JSONArray list = new JSONArray();
            for (SgTask t : sgTasks.values()) {
                if (sgDone.getOrDefault(cuid, Set.of()).contains(t.key) || !types.contains("" + t.type)) continue;
                list.put(new JSONObject().put("mUniqueKey", t.key).put("mPkgName", t.pkg).put("mMainTitle", t.title)
                        .put("mSubTitle", t.subTitle).put("order_id", cuid + "-" + t.key).put("task_type", t.type)
                        .put("duration", t.duration).put("io", 0).put("io_report_delay", 0)
                        .put("mDownloadUrl", System.getProperty("idol.server") + "apk/" + t.pkg + ".apk"));
            }
            return ok(list);
        });
        s.on("api/sgtask/submitbatchtask", req -> sgTaskDone(unsign(req.param("sign"))));
        s.on("api/sgtask/orderok", req -> sgTaskDone(unsign(req.param("sign"))));
        s.on("api/ads/getThirdShareAppids", req -> ok(new JSONArray().put(new JSONObject().put("package", "com.tencent.mm/wx_share"))));
        for (Task t : tasks.values()) s.on("apk/" + t.pkg + ".apk", req -> apk(t.pkg));
        s.on("apk/com.example.cpl.apk", req -> apk("com.example.cpl"));
        for (SgTask t : sgTasks.values()) s.on("apk/" + t.pkg + ".apk", req -> apk(t.pkg));
    }

    /** Marks the user's coin task of the order done and pays its coins, once. */
    static String sgTaskDone(Map<String, String> p) throws Exception {
        String cuid = p.get("cuid");
        SgTask task = sgTasks.get(p.get("mUniqueKey"));
        if (task == null || !(cuid + "-" + task.key).equals(p.get("order_id"))) return code(0, "订单不存在");
        if (!sgDone.computeIfAbsent(cuid, k -> ConcurrentHashMap.newKeySet()).add(task.key)) return code(0, "任务已完成");
        State.User user = State.users.get(parseInt(cuid));
        if (user != null) user.coins += task.coins;
        return code(1, "ok");
    }

    /** The CPA wall: the user's tasks not yet done, each a link with the task's fields; then the ASO, news and coin-task pages. */
    static String cpaPage(String cuid) {
        StringBuilder html = new StringBuilder("<html><body>");
        for (Task t : tasks.values()) {
            List<String> done = steps.get(cuid + "/" + t.id);
            if (t.slots <= 0 || (done != null && done.contains("1"))) continue;
            html.append("<a href=\"mdtec://bcpaItemClick?id=").append(t.id).append("&name=").append(enc(t.name))
                    .append("&package_name=").append(t.pkg).append("&price=").append(t.price).append("&duration=")
                    .append(t.duration).append("&activities=").append(enc(t.activities)).append("&from=cpa&type=APP&download_link=")
                    .append(enc(System.getProperty("idol.server") + "apk/" + t.pkg + ".apk")).append("\">")
                    .append(t.name).append(" +").append(t.price).append("</a>\n");
        }
        String base = System.getProperty("idol.server");
        return html.append("<a href=\"mdtec://jumpNewPage?title=ASO&isnews=0&pageUrl=").append(base).append("mdtec/aso\">应用商店任务</a>\n")
                .append("<a href=\"mdtec://jumpTbsPage?title=News&pageUrl=").append(enc(base + "mdtec/news")).append("\">资讯</a>\n")
                .append("<a href=\"mdtec://getSGTask\">金币任务</a>\n</body></html>").toString();
    }

    /** A placeholder APK: the package name and filler (the device's install is not real here). */
    static String apk(String pkg) {
        StringBuilder b = new StringBuilder("APK ").append(pkg).append('\n');
        while (b.length() < 32 * 1024) b.append("0123456789abcdef");
        return b.toString();
    }

    /** The request's "sign": the Base64 of its query (ad.init.util.Crypto). */
    static Map<String, String> unsign(String sign) {
        Map<String, String> p = new HashMap<>();
        if (sign == null) return p;
        for (String pair : new String(Base64.getDecoder().decode(sign), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return p;
    }

    static String record(String kind, String params) throws Exception {
        records.add(kind + ":" + params);
        return code(1, "ok");
    }

    static String ok(Object data) throws Exception {
        return new JSONObject().put("code", 1).put("msg", "ok").put("data", data).toString();
    }

    static String code(int code, String msg) throws Exception {
        return new JSONObject().put("code", code).put("msg", msg).toString();
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    static String enc(String s) {
        return java.net.URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }
}
