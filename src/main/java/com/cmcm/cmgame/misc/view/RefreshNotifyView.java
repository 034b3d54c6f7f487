package com.cmcm.cmgame.misc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The game screen's error view: an icon, a message and a retry button.
 */
public class RefreshNotifyView extends LinearLayout {
    public interface OnRefreshClickListener {
        void onRefreshClick();
    }

    public final ImageView imageView;
    public final TextView textView;
    public Button refreshBtn;

    public RefreshNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFFFFFFF);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setTextColor(0xFF212121);
        refreshBtn = new Button(context);
        refreshBtn.setText(app.dorbelix.StringIds.cmgame_sdk_reload);
        refreshBtn.setVisibility(GONE);
        addView(imageView);
        addView(textView);
        addView(refreshBtn);
    }

    public void setRefreshText(int textId) {
        textView.setText(textId);
    }

    public void setRefreshImage(int drawableId) {
        imageView.setImageResource(drawableId);
    }

    public void setOnRefreshClick(final OnRefreshClickListener listener) {
        refreshBtn.setOnClickListener(v -> listener.onRefreshClick());
    }
}
