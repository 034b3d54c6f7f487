package com.cmcm.cmgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.dorbelix.DrawableRes;
import app.dorbelix.LayoutIds;
import app.dorbelix.ViewIds;
import game.sdk.core.tasks.TaskDialog;

/**
 * 浮窗菜单view
 */

public class FixedMenuView extends LinearLayout implements View.OnClickListener {

    /**
     * A marker interface with no methods. onClick casts the listener to TaskDialog.Listener, so
     * any other implementation throws ClassCastException on click.
     */
    public interface ItemClickListener {
    }

    public ItemClickListener itemClickListener;
    public ImageView refreshButton;
    public ImageView closeButton;


    public FixedMenuView(Context context) {
        super(context);
        initViews();
    }

    public FixedMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FixedMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        setOrientation(HORIZONTAL);
        // Orientation, background and gravity are set before inflating, so the inflated buttons
        // are laid out by this LinearLayout.
        setBackgroundResource(DrawableRes.cmgame_sdk_h5_game_refresh_bg);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(getContext()).inflate(LayoutIds.cmgame_sdk_fixed_menu, this, true);
        refreshButton = (ImageView) findViewById(ViewIds.cmgame_sdk_refresh_button);
        refreshButton.setOnClickListener(this);
        closeButton = (ImageView) findViewById(ViewIds.cmgame_sdk_close_button);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == refreshButton) {
            if (itemClickListener != null) {
                TaskDialog.Listener clickListener = (TaskDialog.Listener) itemClickListener;
                // When logged in with a reward ready, the refresh button reports result 100001 to
                // the task dialog instead of refreshing it.
                if (clickListener.loggedIn && clickListener.rewardReady) {
                    clickListener.taskDialog.reportResult(100001);
                } else {
                    clickListener.taskDialog.refresh();// 刷新
                }
            }
        } else if (v == closeButton) {
            if (itemClickListener != null) {
                TaskDialog.Listener clickListener = (TaskDialog.Listener) itemClickListener;
                clickListener.taskDialog.close();// 关闭
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
