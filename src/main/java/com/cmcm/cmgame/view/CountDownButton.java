/*
 * A Button whose constructors just delegate to Button, adding a countdown length that defaults to
 * 60 seconds and a Timer field.
 */
package com.cmcm.cmgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.Timer;

/**
 * 倒计时按钮
 *
 */
public class CountDownButton extends Button{

    public int countDownSeconds = 60;
    public Timer timer;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
