package com.cmcm.cmgame.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The exit dialog's horizontal game list.
 */
public class SuperManRecyclerView extends RecyclerView {
    public SuperManRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
