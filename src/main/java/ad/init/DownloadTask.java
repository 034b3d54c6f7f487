package ad.init;

import android.app.Activity;
import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;

import java.util.HashMap;
import java.util.Map;

import app.api.BaseUrl;

/**
 * Hands a task's APK to the DownloadManager (Downloads/external_files/NAME.apk) and records the
 * download for CompleteReceiver and the progress views.
 */
public class DownloadTask implements Runnable {
    public final Activity activity;
    public final String url, appName, from, packageName;
    public final DownloadManager downloadManager;
    public final int id;

    public DownloadTask(Activity activity, String url, String appName, DownloadManager downloadManager, int id, String from, String packageName) {
        this.activity = activity;
        this.url = url;
        this.appName = appName;
        this.downloadManager = downloadManager;
        this.id = id;
        this.from = from;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        String fileName = appName + ".apk";
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(BaseUrl.of(url)));
        request.setTitle(appName);
        request.setDescription("下载应用");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "external_files/" + fileName);
        long downloadId = downloadManager.enqueue(request);
        AdSdk sdk = AdSdk.getInstance(activity);
        sdk.downloadIds.put(downloadId, fileName);
        sdk.taskTypes.put(downloadId, id);
        Map<String, String> params = new HashMap<>();
        params.put("from", from == null ? "" : from);
        params.put("packageName", packageName);
        sdk.taskParams.put(downloadId, params);
        sdk.timestamps.put(packageName, downloadId);
    }
}
