package ad.init;

import android.view.View;

import ad.init.model.AdTask;

/**
 * The dialog's install button: starts the task (download or open) and shows the download's progress.
 */
public class DownloadClickListener implements View.OnClickListener {
    public final DownloadProgressDialog dialog;
    public final boolean isSign;
    public final AdTask adInfo;

    public DownloadClickListener(DownloadProgressDialog dialog, boolean isSign, AdTask adInfo) {
        this.dialog = dialog;
        this.isSign = isSign;
        this.adInfo = adInfo;
    }

    @Override
    public void onClick(View v) {
        final AdSdk sdk = AdSdk.getInstance(dialog.activity);
        sdk.startTask(dialog.activity, adInfo, isSign ? 1 : 0, null);
        dialog.installButton.setVisibility(View.GONE);
        dialog.progressBar.setVisibility(View.VISIBLE);
        dialog.progressText.setVisibility(View.VISIBLE);
        dialog.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Long downloadId = sdk.timestamps.get(adInfo.packageName);
                if (downloadId != null) {
                    new InstallStatusPoller(dialog, downloadId).run();
                } else {
                    dialog.dialog.dismiss();
                }
            }
        }, 500);
    }
}
