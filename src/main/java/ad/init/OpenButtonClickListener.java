/*
 * A click listener for a download dialog's button that acts only when the progress text shows the
 * open label. In that case it starts the ad task through the SDK and then cancels the dialog.
 */
package ad.init;

import android.view.View;
import android.widget.TextView;

import ad.init.model.AdTask;
import ad.init.util.AppUtils;

public class OpenButtonClickListener implements View.OnClickListener {
    public final DownloadProgressDialog owner;
    public final boolean confirmFlag;
    public final AdTask adInfo;

    public OpenButtonClickListener(DownloadProgressDialog owner, boolean confirmFlag, AdTask adInfo) {
        this.owner = owner;
        this.confirmFlag = confirmFlag;
        this.adInfo = adInfo;
    }

    @Override
    public void onClick(View v) {
        TextView progressText = owner.progressText;
        // A null text view or any other label makes the click a no-op.
        if (progressText != null && "打开".equals(progressText.getText())) {
            //打开应用
            int realConfirm = confirmFlag ? 1 : 0;
            if (AppUtils.isInstalled(owner.activity, adInfo.packageName)) {
                AdSdk.getInstance(owner.activity).startTask(owner.activity, adInfo, realConfirm, null);
            } else {
                AdSdk.getInstance(owner.activity).startTask(owner.activity, adInfo, realConfirm, null);
            }
            //关闭
            owner.dialog.cancel();
        }
    }
}
