package ad.init;

import android.os.Handler;
import android.os.Message;

import com.drabevia.sdk.mduisdk.TbsWebActivity;

import ad.init.util.AppUtils;

/**
 * Message 1 (an app was installed from the page): opens the app whose package the page named.
 */
public class TbsMessageHandler extends Handler {
    public final TbsWebActivity activity;

    public TbsMessageHandler(TbsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && AppUtils.isInstalled(activity, activity.title)) {
            AppUtils.openApp(activity, activity.title);
        }
    }
}
