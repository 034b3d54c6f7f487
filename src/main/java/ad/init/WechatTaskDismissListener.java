/*
 * Restores the activity window to full opacity when a popup is dismissed, by setting alpha to 1.0
 * on the activity's shared windowParams.
 */
package ad.init;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.drabevia.sdk.mduisdk.WechatTaskWebViewActivity;

public class WechatTaskDismissListener implements PopupWindow.OnDismissListener {

    public final WechatTaskWebViewActivity activity;

    public WechatTaskDismissListener(WechatTaskWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams windowParams = activity.windowParams;
        windowParams.alpha = 1.0f;
        // The new alpha takes effect only once the params are applied to the window again.
        activity.window.setAttributes(windowParams);
    }
}
