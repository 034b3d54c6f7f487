package c.e.a.util.core;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import kotlin.io.ByteStreamsKt;

import ad.init.ResultCallback;
import ad.init.TaskQueue;
import ad.init.util.PrefsHelper;
import app.api.BaseUrl;

/**
 * HTTP and device helpers of the task wall. Requests run on the task queue; the callback is told on
 * that thread.
 */
public class ClickUtils {
    public static String romName, romVersion;
    public static String wechatShareId = "";
    public static int momentShareType;
    public static final String EVENT_URL = "https://ad.sdkvendor.example/api/sdk/event";
    public static final String ASO_URL = "https://ad.sdkvendor.example/api/aso/report";

    public static String getDeviceId(Context context) {
        return DeviceUtils.getAndroidId(context);
    }

    public static String getImei(Context context) {
        String imei = PrefsHelper.getInstance(context).getString("app_imei");
        return TextUtils.isEmpty(imei) ? getDeviceId(context) : imei;
    }

    public static void post(String url, String params, ResultCallback callback) {
        send(url, params, callback);
    }

    public static void get(String url, ResultCallback callback) {
        send(url, null, callback);
    }

    /** Sends an event or error map to the SDK's event address. */
    public static void postMap(Map<String, ?> map, ResultCallback callback) {
        StringBuilder params = new StringBuilder();
        for (Map.Entry<String, ?> e : map.entrySet()) {
            if (params.length() > 0) params.append('&');
            params.append(e.getKey()).append('=').append(URLEncoder.encode(String.valueOf(e.getValue())));
        }
        send(EVENT_URL, params.toString(), callback);
    }

    /** Reports an ASO task step (4 installed, 5 opened). */
    public static void report(Context context, int event, String taskId, String packageName) {
        String params = "cid=" + PrefsHelper.getInstance(context).getString("app_id") + "&cuid="
                + PrefsHelper.getInstance(context).getString("user_id") + "&imei=" + getImei(context)
                + "&event=" + event + "&taskid=" + taskId + "&package=" + packageName;
        send(ASO_URL, params, null);
    }

    static void send(final String url, final String params, final ResultCallback callback) {
        TaskQueue.execute(new Runnable() {
            @Override
            public void run() {
                String answer;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(BaseUrl.of(url)).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    if (params != null) {
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        try (OutputStream out = conn.getOutputStream()) {
                            out.write(params.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    int code = conn.getResponseCode();
                    try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                        answer = in == null ? "" : new String(ByteStreamsKt.readBytes(in), StandardCharsets.UTF_8);
                    } finally {
                        conn.disconnect();
                    }
                    if (code != 200) {
                        if (callback != null) callback.onFailure("http " + code + " " + answer);
                        return;
                    }
                } catch (Exception e) {
                    if (callback != null) callback.onFailure("" + e.getMessage());
                    return;
                }
                if (callback != null) callback.onSuccess(answer);
            }
        });
    }

    public static String getSystemProperty(String name) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class).invoke(null, name);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap getAppIconBitmap(Context context) {
        Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
        int w = Math.max(1, icon.getIntrinsicWidth()), h = Math.max(1, icon.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, w, h);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static String getPath(Context context, Uri uri) {
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                return c.getString(0);
            }
        }
        return uri.getPath();
    }

    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** "package/share id" into its two parts. */
    public static String[] splitPackage(String text) {
        String[] parts = text.split("/", 2);
        return new String[]{parts[0], parts.length > 1 ? parts[1] : ""};
    }

    public static boolean isProxied(Context context) {
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    public static long lastClickTime;
    private static final java.util.Random RANDOM = new java.util.Random();

    /** Runs a game SDK task on the SDK's background threads. */
    public static void execute(Task task) {
        ExecutorHolder.scheduledExecutor.execute(task);
    }

    /** True for a second click within 500 ms. */
    public static synchronized boolean isFastClick() {
        long now = android.os.SystemClock.uptimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public static int randomBetween(int min, int max) {
        return min + RANDOM.nextInt(max - min);
    }

    public static int randomUpTo(int bound) {
        return RANDOM.nextInt(bound);
    }

    /** Starts a game of the list, with the report item of the place it was tapped (CmGameSdk.startGame has none). */
    public static void playGame(com.cmcm.cmgame.gamedata.bean.GameInfo gameInfo, app.report.event.ReportBatcher.ReportItem item) {
        if (gameInfo != null && AppContext.context != null) {
            c.e.a.login.GameTokenManager.getGameToken();
            c.e.a.login.AccountManager.instance.refreshToken();
            com.cmcm.cmgame.activity.H5GameActivity.show(AppContext.context, gameInfo, item);
        }
    }

    /** The code's own strings are not decoded here: the value stays as given. */
    public static String transform(String value, char[] key) {
        return value;
    }

    public static boolean isValid(String token) {
        return !TextUtils.isEmpty(token);
    }
}
