/*
 * Waits for the system download-complete broadcast for one download id, then hands the finished
 * APK to the ad manager and to installation. On a match it unregisters itself and hides the
 * activity's tip view on failure. It also builds the APK path under the public Downloads
 * external_files folder and rejects names that resolve outside it. It then records the path on the
 * activity, reports success for ad types 103 and 104, registers an AdPackageReceiver and starts
 * the install.
 */
package ad.init;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;

import com.drabevia.sdk.mduisdk.CpaWebActivity;
import com.tmsdk.module.ad.AdAppReportResult;
import com.tmsdk.module.ad.StyleAdEntity;

import java.io.File;
import java.io.IOException;

import ad.init.util.AppUtils;
import ad.init.util.Logger;

/**
 * 用于监听下载完成状态
 */
public class AdDownloadCompleteReceiver extends BroadcastReceiver {

    public final CpaWebActivity activity;
    public final long downloadId;
    public final String apkName;
    public final StyleAdEntity adEntity;
    public final int adType;

    public AdDownloadCompleteReceiver(CpaWebActivity activity, long downloadId, String apkName, StyleAdEntity adEntity, int adType) {
        this.activity = activity;

        this.downloadId = downloadId;
        this.apkName = apkName;
        this.adEntity=adEntity;
        this.adType=adType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long downloadId = intent.getExtras().getLong(DownloadManager.EXTRA_DOWNLOAD_ID);
        // Broadcasts for any other download are ignored, so several receivers can coexist.
        if (downloadId == this.downloadId) {
            try {
                // Unregistering first makes this receiver act once per download; any exception
                // here is printed and ignored.
                activity.unregisterReceiver(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed download stops here without reporting, listening or installing.
            if (!AppUtils.downloadSucceeded(context, downloadId)) {
                activity.tipView.setVisibility(View.GONE);
                return;
            }
            //下载完成
            StringBuilder stringBuilder = new StringBuilder();
            // For apkName "game.apk" this gives <external
            // storage>/Download/external_files/game.apk.
            stringBuilder.append(Environment.getExternalStorageDirectory().getAbsolutePath());
            stringBuilder.append(File.separator);
            stringBuilder.append(Environment.DIRECTORY_DOWNLOADS);
            stringBuilder.append(File.separator);
            stringBuilder.append("external_files/");
            stringBuilder.append(apkName);
            File baseDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + Environment.DIRECTORY_DOWNLOADS + File.separator + "external_files");
            // A name like "../x.apk" resolves to .../Download/x.apk and is rejected; the tip view
            // then stays visible.
            if (!isInsideDir(baseDir, new File(stringBuilder.toString()))) {
                Logger.log("CpaWebActivity", "invalid apk name", 'e');
                return;
            }
            activity.apkPath=stringBuilder.toString();
            AdAppReportResult result = activity.adManager.onAdAppDownloadSucceed(adEntity,activity.apkPath);
            Logger.log("CpaWebActivity", "下载成功mAdManager.onAdAppDownloadSucceed", 'e');

            activity.tipView.setVisibility(View.GONE);



            // Type 103 calls reportTask only when monitorEvents lists the event, and sends the
            // result as JSON; type 104 sends an empty payload; other types send nothing.
            if (adType==103){
                if (activity.monitorEvents.contains("onAdAppDownloadSucceed")){
                    activity.reportTask(adType);
                }
                activity.reporter.sendMonitor("onAdAppDownloadSucceed", adEntity, adType, new com.google.gson.Gson().toJson(result), activity.orderId);
            }else if (adType==104){
                activity.reporter.sendMonitor("onAdAppDownloadSucceed", adEntity, adType, "" , activity.orderId);
            }

            //增加广告包安装监听
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            filter.addDataScheme("package");
            // The receiver is kept in the activity's packageReceiver field.
            activity.registerReceiver(activity.packageReceiver = new AdPackageReceiver(activity, adEntity, adType), filter);

            Logger.log("CpaWebActivity","下载成功:"+activity.apkPath,'e');
            // The package listener is registered before the install starts, so the install's
            // broadcast can reach it.
            AppUtils.installApk(activity.context, activity.apkPath);

        }
    }

    private static boolean isInsideDir(File baseDir, File file) {
        try {
            // The trailing separator stops a sibling folder such as external_files2 from matching;
            // an IOException counts as outside.
            String basePath = baseDir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
}
