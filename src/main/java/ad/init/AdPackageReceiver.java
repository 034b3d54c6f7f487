package ad.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.drabevia.sdk.mduisdk.CpaWebActivity;
import com.tmsdk.module.ad.AdAppReportResult;
import com.tmsdk.module.ad.StyleAdEntity;

/**
 * Install of a coin task's app: tells TMSDK and the monitor, then starts the foreground polling.
 */
public class AdPackageReceiver extends BroadcastReceiver {
    public final CpaWebActivity activity;
    public final StyleAdEntity adEntity;
    public final int adType;

    public AdPackageReceiver(CpaWebActivity activity, StyleAdEntity adEntity, int adType) {
        this.activity = activity;
        this.adEntity = adEntity;
        this.adType = adType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        if (adEntity == null || packageName == null || !packageName.equals(adEntity.mPkgName)) {
            return;
        }
        try {
            activity.unregisterReceiver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdAppReportResult result = activity.adManager.onAdAppInstall(adEntity);
        activity.reporter.sendMonitor("onAdAppInstall", adEntity, adType, new com.google.gson.Gson().toJson(result), activity.orderId);
        CpaWebActivity.handleAdClick(activity, adEntity, adType);
    }
}
