// Stand-in helper for the Tencent ad (GDT) SDK stand-in: the placeholder view, the main-thread
// handler and the full-screen page the stand-in ads share. Not part of the real SDK.
package com.qq.e.comm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class StubAds {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StubAds() {
    }

    /** A plain placeholder: a grey box with a label. */
    public static TextView placeholder(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(0xFFC8D8E8);
        view.setMinHeight(200);
        return view;
    }

    /** Shows content full screen with a close button, the way the SDK opens its ad page. */
    public static Dialog showPage(Activity activity, View content) {
        FrameLayout page = new FrameLayout(activity);
        page.addView(content, new FrameLayout.LayoutParams(-1, -1));
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setPadding(24, 24, 24, 24);
        page.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(page);
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    /** True when a request can be served: it names an ad position. */
    public static boolean servable(String posId) {
        return posId != null && !posId.isEmpty();
    }
}
