/*
 * Installs APKs whose system downloads the SDK started, once each download completes. A download
 * ID is handled only if AdSdk's downloadIds map holds its file name and its taskTypes map holds
 * its task id. DownloadManager is then queried for that download's status. On success it queues a
 * level "3" ReportTask and starts installing the file from the public Downloads folder's
 * external_files subfolder. On success or failure, a positive task id has its pendingDownloads
 * slot in the DownloadInstaller reset.
 */
package com.drabevia.sdk.mduisdk;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.util.SparseArray;
import android.widget.Toast;

import ad.init.AdSdk;
import ad.init.DownloadInstaller;
import ad.init.ReportTask;
import ad.init.TaskQueue;
import ad.init.util.AppUtils;
import ad.init.util.Logger;

import common.text.RetrofitHelper;

import java.io.File;
import java.util.Map;

public class CompleteReceiver extends BroadcastReceiver {

    /**
     * Created on the first broadcast that passes the ID checks and reused by later broadcasts to
     * this same receiver instance.
     */
    public DownloadManager downloadManager;
    @Override
    public void onReceive(Context context, Intent intent) {
        // 获取下载完成的ID
        long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        Logger.log("mdsdk", "completeDownloadId:" + completeDownloadId, 'd');
        Map<Long, String> downloadIds = AdSdk.getInstance(context).downloadIds;
        // Downloads not recorded in both maps are ignored, so other apps' downloads do nothing
        // here.
        if (downloadIds.get(completeDownloadId)==null||AdSdk.getInstance(context).taskTypes.get(completeDownloadId)==null){
            return;
        }
        if (downloadManager==null){
            downloadManager =(DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);;
        }
        // Keeps the unboxing of the Integer task type on the next statement from throwing.
        if (AdSdk.getInstance(context).taskTypes.get(completeDownloadId)==null){
            return;
        }

        int taskId = AdSdk.getInstance(context).taskTypes.get(completeDownloadId);

        DownloadManager.Query query = new DownloadManager.Query().setFilterById(completeDownloadId);
        // Stays -1 if the download row is gone, so a removed download takes the failure branch.
        int downloadStatus = -1;
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
            String from ="";
            String pkg ="";
            Map<Long, Map<String, String>> taskParams = AdSdk.getInstance(context).taskParams;
            // The AdSdk.from and AdSdk.pkg defaults below are used only when the params map has no
            // "from" or "packageName" entry, not when this ID has no params map.
            if (taskParams.get(completeDownloadId)!=null){
                Map<String, String> params = taskParams.get(completeDownloadId);
                from = params.get("from");
                pkg = params.get("packageName");
            }
            // 下载成功
            //统计3级
            TaskQueue.execute(new ReportTask(context, taskId + "", "3", from==null?AdSdk.from:from, pkg==null ?
                    AdSdk.pkg : pkg));

            Logger.log("mdsdk", "submit code 下载成功3", 'v');

            // Puts null under the task id rather than removing the key.
            if (taskId>0){
                SparseArray<String> pendingDownloads = ((DownloadInstaller) AdSdk.getInstance(context).taskApi).pendingDownloads;
                if (pendingDownloads!=null)pendingDownloads.put(taskId,null);
            }
            String filePath = downloadIds.get(completeDownloadId);
            if (filePath != null) {

                // Builds "<Downloads>/external_files/<name>", so downloadIds values must be file
                // names relative to that folder. For example, "game.apk" becomes
                // ".../external_files/game.apk".
                String file = RetrofitHelper.concat(new StringBuilder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()).append(File.separator).append("external_files"), File.separator, filePath);
                Toast.makeText(context, "下载成功，开始安装", Toast.LENGTH_SHORT).show();
                AppUtils.installApk(context, file);
            }
        } else {
            // 下载失败
            if (taskId>0){
                // Clears the same pendingDownloads slot as the success path, so both outcomes
                // leave that entry null.
                SparseArray<String> pendingDownloads = ((DownloadInstaller) AdSdk.getInstance(context).taskApi).pendingDownloads;
                if (pendingDownloads!=null)pendingDownloads.put(taskId,null);
            }
        }
    }
}
