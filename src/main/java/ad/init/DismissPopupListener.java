/*
 * A click listener that dismisses the activity's share popup. A click does nothing when the popup
 * is null or already hidden.
 */
package ad.init;

import android.view.View;
import android.widget.PopupWindow;

import com.drabevia.sdk.mduisdk.WechatTaskWebViewActivity;

public class DismissPopupListener implements View.OnClickListener {
    public final WechatTaskWebViewActivity activity;

    public DismissPopupListener(WechatTaskWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PopupWindow popup = activity.sharePopup;
        if (popup != null && popup.isShowing()) {
            activity.sharePopup.dismiss();
        }
    }
}
