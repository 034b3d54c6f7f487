/*
 * Handles a PermissionDialog confirmation by opening the task's download link, only while the
 * activity is alive, the package is not installed and downloadType is "1".
 */
package ad.init;

import android.app.Activity;

import ad.init.model.AdTask;
import ad.init.util.AppUtils;
import ad.init.util.Logger;

public class OpenAppListener implements PermissionDialog.OnSureListener {
    public final Activity activity;
    public final AdTask adInfo;

    public OpenAppListener(CpaWebModel cpaWebModel, Activity activity, AdTask adInfo) {
        this.activity = activity;
        this.adInfo = adInfo;
    }

    @Override
    public void onSure() {
        Logger.log("devtag", "openAppUrlWithBrowser", 'e');
        if (AppUtils.isActivityAlive(activity) && !AppUtils.isInstalled(activity, adInfo.packageName)) {
            if ("1".equals(adInfo.downloadType)) {
                AppUtils.openUrl(activity, adInfo.downloadLink);
            }
        }
    }
}
