/*
 * Refreshes the owner dialog's progress for one download id, and reposts itself every 800 ms on
 * the owner's handler until the progress text equals the label "打开".
 */
package ad.init;

public class InstallStatusPoller implements Runnable {
    public final DownloadProgressDialog owner;
    public final Long downloadId;

    public InstallStatusPoller(DownloadProgressDialog progressDialog, Long downloadId) {
        this.owner = progressDialog;
        this.downloadId = downloadId;
    }

    @Override
    public void run() {
        DownloadProgressDialog.updateProgress(owner, downloadId.longValue());
        if (!"打开".equals(owner.progressText.getText())) {
            owner.handler.postDelayed(this, 800);
        }
    }
}
