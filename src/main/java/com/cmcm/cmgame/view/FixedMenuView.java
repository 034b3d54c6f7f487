/*
 * A horizontal bar holding two image buttons, inflated from cmgame_sdk_fixed_menu and centered on
 * a background drawable. Every constructor builds the same children through initViews. Clicks on
 * either button go to the single ItemClickListener set with setOnItemClickListener.
 */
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

/**
 * 浮窗菜单view
 */

public class FixedMenuView extends LinearLayout implements View.OnClickListener {

    /**
     * Told of the menu's buttons: the left one (more or refresh) and close.
     */
    public interface ItemClickListener {
        void onMoreClick();

        void onCloseClick();
    }

    /**
     * Holds at most one listener; while it is null, button clicks are ignored.
     */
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
        setBackgroundResource(DrawableRes.cmgame_sdk_h5_game_refresh_bg);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(getContext()).inflate(LayoutIds.cmgame_sdk_fixed_menu, this, true);
        // Both ids must exist in the inflated layout, because the click listener is set on the
        // result right away.
        refreshButton = (ImageView) findViewById(ViewIds.cmgame_sdk_refresh_button);
        refreshButton.setOnClickListener(this);
        closeButton = (ImageView) findViewById(ViewIds.cmgame_sdk_close_button);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener == null) {
            return;
        }
        // Buttons are matched by identity, and the view held in refreshButton reports onMoreClick.
        if (v == refreshButton) {
            itemClickListener.onMoreClick();
        } else if (v == closeButton) {
            itemClickListener.onCloseClick();
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
