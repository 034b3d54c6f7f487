/*
 * Handles a user's action on an ad task: it checks storage permission, makes sure one particular
 * service is running, and then does one of four things. It launches the installed app, opens the
 * link as a URL, installs an APK already on disk, or queues a report and a download.
 * pendingDownloads, keyed by the numeric task id, is the state shared across calls. It stops the
 * same task from being downloaded twice and blocks installing a file whose download is still in
 * flight. Entries are added here but not removed by this class.
 */
package ad.init;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.List;

import ad.init.model.AdTask;
import ad.init.util.AppUtils;
import ad.init.util.Logger;
import ad.init.util.ToastUtil;
import common.text.RetrofitHelper;

/**
 * 下载安装器实现类
 */
public final class DownloadInstaller implements AdDownloader {
    public Context context;
    public DownloadManager downloadManager;
    /**
     * Maps a task id (AdTask.id parsed as an int) to the absolute APK path queued for it; a
     * present entry means a download was started through this instance.
     */
    public SparseArray<String> pendingDownloads;

    public DownloadInstaller(Context context) {
        this.context = context;
        this.pendingDownloads = new SparseArray<>();
        // Fetched once and handed to every DownloadTask this instance queues.
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * When a permission is missing, the request is only fired and the method returns, so the user
     * has to trigger the action again after granting it.
     */
    @Override
    public void handleDownload(Activity activity, AdTask adInfo) {
        boolean writeStorage = true; // 是否有存储权限

        // 检查或请求存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // READ is checked only when WRITE is already held, so each call shows at most one
            // permission prompt; both prompts use request code 1.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1
                );
                writeStorage = false;
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                writeStorage = false;
            }
        }
        if (!writeStorage) {
            return; // 权限不足，直接返回
        }

        // 解析服务类名
        String serviceClassName = new String(RetrofitHelper.convert("pa0q23l92l3dnrlosdglaq73ep78d0ft8ccapbel4ep81ms1sekwbfk79ua9u6tqrgct", 33));

        // 检查服务是否运行中
        boolean isServiceRunning = false;
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 30 running services and stops at the first one whose class name matches.
        List<ActivityManager.RunningServiceInfo> serviceInfoList = activityManager.getRunningServices(30);
        int count = serviceInfoList.size();
        if (count > 0) {
            for (int i = 0; i < count; ++i) {
                if (serviceInfoList.get(i).service.getClassName().equals(serviceClassName)) {
                    isServiceRunning = true;
                    break;
                }
            }
        }

        if (!isServiceRunning) {

            // 启动服务
            try {
                // Resolves the class through this class's own loader, reading the same literal as
                // a base-33 number whose bytes form the name; a ClassNotFoundException is only
                // printed and handling continues without the service.
                Class<?> serviceClass = this.getClass().getClassLoader().loadClass(new String(new BigInteger("pa0q23l92l3dnrlosdglaq73ep78d0ft8ccapbel4ep81ms1sekwbfk79ua9u6tqrgct", 33).toByteArray()));
                activity.startService(new Intent(activity, serviceClass));
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
            }
        }

        // Set on every call that gets past the permission check, whichever branch follows.
        TaskMonitorTask.running=true;
        // The app is launched only when it is installed and status is 0; any other status takes
        // the download path even if the package is present.
        if (AppUtils.isInstalled(activity, adInfo.packageName) && adInfo.status == 0) {
            if ("DEEPLINK".equals(adInfo.type)) {
                try {
                    // The link is parsed as an intent: URI. BROWSABLE is added and the component
                    // cleared, so the system resolves the intent by its action and data rather
                    // than by an explicit target.
                    Intent intent = Intent.parseUri(adInfo.downloadLink, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    activity.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                AppUtils.openApp(activity, adInfo.packageName);
            }
            Logger.log("mdsdk", RetrofitHelper.builder("package: ").append(adInfo.packageName).toString(), 'v');
        } else {
            Logger.log("mdsdk", RetrofitHelper.builder("上报单包信息，状态为尝试下载，app名为").append(adInfo.name).toString(), 'v');
            // For linkType "1" the link is opened as a URL and reported at once with code "2"; the
            // last ReportTask argument is 1 when extraInfo is non-empty, else 0.
            if ("1".equals(adInfo.linkType)) {
                AppUtils.openUrl(activity, adInfo.downloadLink);
                Logger.log("dev", "data.getId():" + adInfo.id, 'e');
                TaskQueue.execute(new ReportTask(context, adInfo.id, "2", adInfo.from, adInfo.packageName, !TextUtils.isEmpty(adInfo.extraInfo) ? 1 : 0));

            } else {
                String filePath;

                File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                if (!downloadDir.exists() || !downloadDir.isDirectory()) {
                    // Creates only the public Downloads directory; the external_files subfolder is
                    // not created here.
                    downloadDir.mkdirs();
                }
                StringBuilder pathBuilder = new StringBuilder(downloadDir.getAbsolutePath());
                pathBuilder.append(File.separator).append("external_files").append(File.separator).append(adInfo.name + ".apk");
                filePath = pathBuilder.toString();

                File file = new File(filePath);
                // The file name comes from ad data, so a name such as "../x" would resolve to
                // Downloads/x.apk outside external_files; canonical paths catch this and the task
                // is dropped.
                if (!isInsideDir(new File(downloadDir, "external_files"), file)) {
                    Logger.log("mdsdk", "invalid apk name", 'e');
                    return;
                }
                // An existing file with no pending entry counts as a finished download and goes to
                // the installer; with a pending entry it may still be partial, so only a wait
                // toast is shown.
                if (file.exists()) {
                    // adInfo.id must be a decimal int, or parseInt throws NumberFormatException
                    // out of this method.
                    if (this.pendingDownloads.get(Integer.parseInt(adInfo.id)) == null) {
                        ToastUtil.show(activity, RetrofitHelper.builder("正在跳转安装").append(adInfo.name).toString());
                        AppUtils.installApk(activity, filePath);
                        Logger.log("mdsdk", "download success,jump", 'v');
                    } else {
                        ToastUtil.show(activity, "正在下载，请稍后");
                        Logger.log("mdsdk", "downloading,please wait", 'v');
                    }
                } else {
                    if (this.pendingDownloads.get(Integer.parseInt(adInfo.id)) == null) {
                        Logger.log("mdsdk", "submit code 开始下载2", 'v');
                        // Registered before the tasks are queued, so a repeat tap during the
                        // download reaches the wait branch.
                        this.pendingDownloads.put(Integer.parseInt(adInfo.id), filePath);
                        ToastUtil.show(activity, "开始下载" + adInfo.name + "，请稍候");
                        TaskQueue.execute(new ReportTask(context, adInfo.id, "2", adInfo.from, adInfo.packageName, !TextUtils.isEmpty(adInfo.extraInfo) ? 1 : 0));
                        TaskQueue.execute(new DownloadTask(activity, adInfo.downloadLink, adInfo.name, downloadManager, Integer.parseInt(adInfo.id), adInfo.from, adInfo.packageName));
                    } else {
                        ToastUtil.show(activity, "正在下载，请稍后");
                        Logger.log("mdsdk", "downloading,please wait", 'v');
                    }
                }
            }
        }

    }

    /**
     * The appended separator stops a sibling such as external_files2 from passing the prefix test;
     * an IOException while resolving either path counts as outside.
     */
    private static boolean isInsideDir(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
}
