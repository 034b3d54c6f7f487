/*
 * Polls download progress for a CpaWebActivity. Each run refreshes the activity's progress for one
 * download id and, while downloadProgress is below 100, reposts itself on the activity's progress
 * bar 800 ms later.
 */
package ad.init;

import com.drabevia.sdk.mduisdk.CpaWebActivity;

/**
 * 进度轮询器，用于提供下载进度的持续更新
 */
public class ProgressPoller implements Runnable {
    public final CpaWebActivity activity;
    public final long downloadId;

    public ProgressPoller(CpaWebActivity activity, long downloadId) {
        this.activity = activity;
        this.downloadId = downloadId;
    }

    @Override
    public void run() {
        CpaWebActivity.updateDownloadProgress(this.activity, this.downloadId);
        if (this.activity.downloadProgress < 100) {
            this.activity.progressBar.postDelayed(this, 800L);
        }
    }
}
