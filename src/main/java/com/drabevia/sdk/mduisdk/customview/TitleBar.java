package com.drabevia.sdk.mduisdk.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SDK pages' title bar: a back button, the title and a feedback entry.
 */
public class TitleBar extends LinearLayout {
    public final TextView backView, titleView, feedbackView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        backView = new TextView(context);
        backView.setText("返回");
        backView.setTextColor(Color.BLACK);
        backView.setPadding(24, 16, 24, 16);
        addView(backView);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        feedbackView = new TextView(context);
        feedbackView.setText("反馈");
        feedbackView.setTextColor(Color.DKGRAY);
        feedbackView.setPadding(24, 16, 24, 16);
        addView(feedbackView);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public String getTitleText() {
        return titleView.getText().toString();
    }

    public void setBackPressListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setKKZFeedbackVisible(int visibility) {
        feedbackView.setVisibility(visibility);
    }
}
