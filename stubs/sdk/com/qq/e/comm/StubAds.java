// Stand-in helper for the Tencent ad (GDT) SDK stand-in: the placeholder view, the main-thread
// handler, the full-screen page and the video screen the stand-in ads share, the Pangle stand-in's
// too. Not part of the real SDK.
package com.qq.e.comm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
        TextView close = fill(page, content, "关闭");
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(page);
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    /** A video that a stand-in plays on its video screen, reporting to that SDK's listener. */
    public interface Video {
        void shown();

        void clicked();

        /** Played to the end: the reward and the completion. */
        void ended();

        void closed(boolean ended);
    }

    static Video playing;

    /** Opens the video screen (StubVideoActivity) over activity, playing video. */
    public static void play(Activity activity, Video video) {
        playing = video;
        activity.startActivity(new Intent(activity, StubVideoActivity.class));
    }

    /** Fills the page with content and puts a text button (关闭, 跳过) in its top right corner. */
    public static TextView fill(FrameLayout page, View content, String button) {
        page.addView(content, new FrameLayout.LayoutParams(-1, -1));
        TextView corner = new TextView(page.getContext());
        corner.setText(button);
        corner.setPadding(24, 24, 24, 24);
        page.addView(corner, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return corner;
    }

    /** True when a request can be served: it names an ad position. */
    public static boolean servable(String posId) {
        return posId != null && !posId.isEmpty();
    }
}
