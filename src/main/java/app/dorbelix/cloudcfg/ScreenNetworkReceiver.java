package app.dorbelix.cloudcfg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.cloudconfig.ConfigUtils;

/**
 * Pulls the cloud config again when the screen comes on or the network is back.
 */
public class ScreenNetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The network state kept from before registering is no change: the start has just pulled.
        if (isInitialStickyBroadcast()) {
            return;
        }
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()) || ConfigUtils.isNetworkConnected(context)) {
            ConfigUtils.pullCloudConfig();
        }
    }
}
