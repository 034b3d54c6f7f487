package ad.init;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.drabevia.sdk.mduisdk.AppInfo;
import com.drabevia.sdk.mduisdk.CompleteReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

import ad.init.model.AdTask;
import ad.init.util.AppUtils;
import ad.init.util.Logger;
import ad.init.util.PrefsHelper;
import c.e.a.util.core.ClickUtils;

/**
 * Entry point of the task-wall SDK: init with the app's credentials, the tasks and downloads in
 * progress, and the task start.
 */
public class AdSdk {
    public static final String INIT_URL = "https://ad.sdkvendor.example/api/sdk/init";
    public static final String APPLINK_URL = "https://ad.sdkvendor.example/api/cpa/applink";
    public static AdSdk instance;
    public static String from = "", pkg = "";

    public Context context;
    public Map<String, AdTask> tasks = new ConcurrentHashMap<>();
    public Map<String, Map<String, String>> configs = new ConcurrentHashMap<>();
    public Map<Long, String> downloadIds = new ConcurrentHashMap<>();
    public Map<Long, Integer> taskTypes = new ConcurrentHashMap<>();
    public Map<Long, Map<String, String>> taskParams = new ConcurrentHashMap<>();
    public Map<String, Long> timestamps = new ConcurrentHashMap<>();
    public AdDownloader taskApi;
    public TaskHelper taskHelper = new TaskHelper();
    public boolean initialized;
    public Timer timer;

    public AdSdk(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AdSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AdSdk(context);
        }
        return instance;
    }

    /**
     * Keeps the credentials, fetches the SDK settings (token, page addresses, titles) and starts the
     * download, install and monitor engine.
     */
    public void init(Activity activity, String appId, String userId, String appKey, String imei, final ResultCallback callback) {
        final SharedPreferences prefs = PrefsHelper.getInstance(activity).prefs;
        prefs.edit().putString("app_id", appId).putString("user_id", userId).putString("app_key", appKey)
                .putString("app_imei", imei).apply();
        if (taskApi == null) {
            taskApi = new DownloadInstaller(context);
            register(new PackageAddedReceiver(), Intent.ACTION_PACKAGE_ADDED, "package");
            register(new CompleteReceiver(), DownloadManager.ACTION_DOWNLOAD_COMPLETE, null);
            timer = new Timer("mdtec-monitor", true);
            timer.schedule(new TaskMonitorTask(context), 3000, 3000);
        }
        String params = "cid=" + appId + "&cuid=" + userId + "&imei=" + imei + "&time=" + System.currentTimeMillis();
        ClickUtils.post(INIT_URL, params + "&sign=" + ad.init.util.Signer.sign(params + appKey), new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optInt("code") != 1) {
                        if (callback != null) callback.onFailure(json.optString("msg"));
                        return;
                    }
                    JSONObject data = json.getJSONObject("data");
                    SharedPreferences.Editor editor = prefs.edit();
                    for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        Object value = data.get(key);
                        if (value instanceof Integer) editor.putInt(key, (Integer) value);
                        else editor.putString(key, String.valueOf(value));
                    }
                    editor.apply();
                    initialized = true;
                    if (callback != null) callback.onSuccess("" + json.optInt("code"));
                } catch (JSONException e) {
                    if (callback != null) callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) callback.onFailure(msg);
            }
        });
    }

    private void register(BroadcastReceiver receiver, String action, String scheme) {
        IntentFilter filter = new IntentFilter(action);
        if (scheme != null) filter.addDataScheme(scheme);
        AppUtils.registerExported(context, receiver, filter);
    }

    /** Asks the server whether the task can still be taken (answer code 1). */
    public void requestTask(Activity activity, AdTask task, int isSign, ResultCallback callback) {
        String token = PrefsHelper.getInstance(activity).getString("token");
        String text = "applinkid=" + task.id + "&time=" + System.currentTimeMillis() + "&from=" + task.from
                + "&package=" + task.packageName + "&issign=" + isSign + "&cid=" + PrefsHelper.getInstance(activity).getString("app_id")
                + "&cuid=" + PrefsHelper.getInstance(activity).getString("user_id");
        ClickUtils.post(APPLINK_URL, "token=" + token + "&sign=" + URLEncoder.encode(ad.init.util.Crypto.encrypt(text)),
                new CodeResultCallback(this, callback));
    }

    /** Makes the task the one the monitor watches, then opens or downloads its app. */
    public void startTask(Activity activity, AdTask task, int isSign, ResultCallback callback) {
        AppInfo info = new AppInfo();
        info.setId(task.id);
        info.setPackageName(task.packageName);
        info.setPrice(task.price);
        info.setuPrice("" + task.uprice);
        info.setExdw(task.exdw);
        info.setPriceAll(task.priceAll);
        info.duration = isSign == 1 && task.signDuration > 0 ? task.signDuration : task.duration;
        info.from = task.from;
        info.isSignTask = isSign;
        info.desc = task.description;
        if (!TextUtils.isEmpty(task.activities)) {
            info.getActivities().addAll(Arrays.asList(task.activities.split(",")));
        }
        AdHolder.setCurrentTask(info);
        from = task.from;
        pkg = task.packageName;
        Logger.log("mdsdk", "startTask " + task, 'v');
        taskApi.handleDownload(activity, task);
        if (callback != null) callback.onSuccess("1");
    }

    /** Device facts sent with an app-link check. */
    public static class TaskHelper {
        public JSONObject getExtraInfo(Activity activity) {
            JSONObject extra = new JSONObject();
            try {
                extra.put("model", Build.MODEL).put("os", Build.VERSION.RELEASE).put("sdk", Build.VERSION.SDK_INT);
            } catch (JSONException ignored) {
            }
            return extra;
        }
    }
}
