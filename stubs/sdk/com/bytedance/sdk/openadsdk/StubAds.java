// Stand-in helper for the Pangle (TT) ad SDK stand-in: the placeholder view, the main-thread
// handler and the full-screen dialog that the stand-in ads share. Not part of the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

final class StubAds {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StubAds() {
    }

    /** A plain placeholder: a grey box with a label, clickable like an ad. */
    static TextView placeholder(Context context, String label, int heightPx) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(0xFFD0D0D0);
        view.setMinHeight(heightPx);
        return view;
    }

    /** Shows content full screen in a dialog, the way the SDK opens its own ad page. */
    static Dialog showDialog(Activity activity, View content) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(content);
        dialog.show();
        return dialog;
    }
}
