package ad.init;

import android.content.Intent;
import android.net.Uri;

import com.drabevia.sdk.mduisdk.CplWebViewActivity;

/**
 * Confirmed: asks the system to remove the old version of the game.
 */
public class CplUninstallListener implements ConfirmDialog.OnConfirmListener {
    public final CplWebViewActivity activity;

    public CplUninstallListener(CplWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + activity.packageName));
        activity.startActivity(intent);
        activity.reporter.reportEvent("removeConfirm", activity.packageName, activity.adId, activity.adKey);
    }
}
