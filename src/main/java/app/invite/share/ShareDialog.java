/*
 * A bottom share sheet offering two targets. onCreate sets the dialog_share layout, makes the
 * dialog cancelable and sizes its window to the display width. It then wires the two share views
 * to ShareClickListener with indices 0 and 1. The listeners read onWechatShare and onFriendsShare
 * only when clicked, so callers can set those actions before or after the dialog is shown.
 */
package app.invite.share;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.ui.dialog.BaseDialog;

import cn.torlador.idol.R;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class ShareDialog extends BaseDialog {
    /**
     * Runs when the friends-share view is tapped; when it is null, the tap only dismisses the
     * dialog.
     */
    public Function0<Unit> onFriendsShare;
    /**
     * Runs when the WeChat view is tapped; when it is null, the tap only dismisses the dialog.
     */
    public Function0<Unit> onWechatShare;

    public ShareDialog(Context context) {
        super(context);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Display display;
        super.onCreate(bundle);
        // The layout is set first so the share views exist for the findViewById calls below.
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(17170445);
        }
        setCancelable(true);
        // Full-width dialog anchored at the bottom
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setGravity(80);
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.getWindowManager();
        }
        Window window4 = getWindow();
        WindowManager windowManager;
        // The display comes from the window's manager; if the window or its manager is missing, no
        // display is found.
        if (window4 != null && (windowManager = window4.getWindowManager()) != null) {
            display = windowManager.getDefaultDisplay();
        } else {
            display = null;
        }
        Window window5 = getWindow();
        WindowManager.LayoutParams attributes = window5 != null ? window5.getAttributes() : null;
        if (attributes != null) {
            attributes.width = display != null ? Integer.valueOf(display.getWidth()) : null;
        }
        Window window6 = getWindow();
        if (window6 != null) {
            // The changed attributes are written back to the window so the new width takes effect.
            window6.setAttributes(attributes);
        }
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.shareWechat);
        // Index 0 selects onWechatShare in ShareClickListener, and index 1 on the next line
        // selects onFriendsShare.
        linearLayout.setOnClickListener(new ShareClickListener(0, this));
        ((LinearLayout) findViewById(R.id.shareFirends)).setOnClickListener(new ShareClickListener(1, this));
    }
}
