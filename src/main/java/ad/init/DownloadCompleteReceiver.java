package ad.init;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ad.init.util.Logger;

import com.drabevia.sdk.mduisdk.TbsWebActivity;

/**
 * One-shot receiver: it unregisters itself on the first broadcast, then only logs the download id.
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {
    public final TbsWebActivity activity;

    public DownloadCompleteReceiver(TbsWebActivity activity) { this.activity = activity; }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unregistering a receiver that is already removed throws; the exception is caught so the
        // id is still logged.
        try {
            activity.unregisterReceiver(activity.downloadCompleteReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long downloadId = intent.getExtras().getLong(DownloadManager.EXTRA_DOWNLOAD_ID);
        Logger.log("TbsWebActivity","下载成功:" + downloadId, 'e');
    }
}
