// Stand-in helper for the Pangle (TT) ad SDK stand-in: the placeholder view and the main-thread
// handler that the stand-in ads share; their full-screen page is the Tencent ad stand-in's
// (com.qq.e.comm.StubAds.showPage). Not part of the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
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
}
