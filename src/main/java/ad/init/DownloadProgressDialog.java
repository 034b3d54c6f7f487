/*
 * Builds a bottom-anchored dialog with an app's details, an install button and a download progress
 * bar, and refreshes that bar from DownloadManager. The caller must set adInfo, and may set
 * handler, before calling updateProgress. updateProgress reads one download's row and writes a
 * percentage. On completion it marks the task state, shows "打开" and clears the handler's pending
 * callbacks so polling through it stops. When no row exists, it switches to the open state only if
 * adInfo.packageName is installed.
 */
package ad.init;

import cn.torlador.idol.R;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ad.init.model.AdTask;
import ad.init.util.AppUtils;
import ad.init.util.Logger;

public class DownloadProgressDialog {
    public Activity activity;
    public Dialog dialog;
    public View dialogView;
    public TextView appNameView,describeView, contentView,networkView, signView;
    public Button installButton;
    public ImageView appLogo;

    public ProgressBar progressBar;

    public TextView progressText;


    public AdTask adInfo;
    public Handler handler;

    public DownloadManager downloadManager;

    /**
     * Builds the dialog immediately; for a null or finishing activity, dialog and all view fields
     * stay null.
     */
    public DownloadProgressDialog(Activity activity) {
        this.activity = activity;
        initDialog();
    }
    /**
     * Builds the views only once, while dialog is still null.
     */
    public final void initDialog() {
        if (this.activity == null || this.activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(this.activity, R.style.mdTaskDialog);

            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
            dialogView = this.activity.getLayoutInflater().inflate(R.layout.mdtec_ui_common_dialog_ll,
                    null);
            appNameView=dialogView.findViewById(R.id.mdtec_tv_app_name);
            describeView=dialogView.findViewById(R.id.mdtec_tv_describe);
            networkView=dialogView.findViewById(R.id.mdtec_tv_network);
            contentView=dialogView.findViewById(R.id.mdtec_tv_content);
            signView=dialogView.findViewById(R.id.mdtec_tv_sign);
            installButton=dialogView.findViewById(R.id.mdtec_btn_install);
            appLogo=dialogView.findViewById(R.id.mdtec_iv_app_logo);
            progressBar=dialogView.findViewById(R.id.mdtec_progressbar);
            progressText=dialogView.findViewById(R.id.mdtec_tv_progress);
            networkView.setText("安装一周不卸载，签到赚更多金币");
            // A window feature must be requested before content is set, so these two calls cannot
            // swap order.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
        }
    }
    /**
     * A downloadId of 0 means no download and leaves the dialog untouched.
     */
    public static void updateProgress(DownloadProgressDialog progressDialog, long downloadId){
        // Fetched lazily from the activity the first time progress is read.
        if (progressDialog.downloadManager==null){
            progressDialog.downloadManager= (DownloadManager) progressDialog.activity.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        DownloadManager.Query query = new DownloadManager.Query();
        if (downloadId != 0) {
            query.setFilterById(downloadId);
            Cursor cursor = progressDialog.downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndexTotal = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                int columnIndexDownloaded = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);

                int totalSizeBytes = cursor.getInt(columnIndexTotal);
                int downloadedBytes = cursor.getInt(columnIndexDownloaded);

                // Float division keeps the ratio from truncating to 0; for example 3,000,000 of
                // 12,000,000 bytes gives 0.25 × 100 = 25.
                int progress = (int)(((float) downloadedBytes/(float) totalSizeBytes) * 100);

                // While DownloadManager still reports the total as -1 (unknown), this test fails
                // and the size guard below also skips, so nothing is updated.
                if (downloadedBytes < totalSizeBytes ) {
                    progressDialog.progressBar.setProgress(progress);
                    progressDialog.progressText.setText("下载应用中，进度 "+ progress + " %");
                } else {
                    // The guard keeps a zero or unknown total from being taken as completion.
                    if (totalSizeBytes>=100){
                        Logger.log("dev", "totalSizeBytes100", 'e');
                        progressDialog.adInfo.setDownloadState(0);
                        progressDialog.progressBar.setProgress(100);
                        progressDialog.progressText.setText("打开");
                        if (progressDialog.handler != null) {
                            // Passing null removes every pending callback and message on the
                            // handler.
                            progressDialog.handler.removeCallbacksAndMessages(null);
                        }
                    }
                }
                cursor.close();
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                // 无下载记录时，应用已安装则显示为可打开
                boolean installed = AppUtils.isInstalled(progressDialog.activity, progressDialog.adInfo.packageName);
                // The install button is hidden and the bar is shown full, so the dialog reads as
                // ready to open.
                if (installed) {
                    progressDialog.progressText.setText("打开");
                    progressDialog.progressBar.setVisibility(View.VISIBLE);
                    progressDialog.progressText.setVisibility(View.VISIBLE);
                    progressDialog.progressBar.setProgress(100);
                    progressDialog.installButton.setVisibility(View.GONE);
                }

            }
        }
    }


}
