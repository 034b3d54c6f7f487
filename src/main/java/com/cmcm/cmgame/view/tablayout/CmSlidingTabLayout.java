package com.cmcm.cmgame.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import cmgame.view.listener.tab.callback.TabSelectionListener;

/**
 * A row of tab titles (tabsContainer) over a ViewPager; TabLayoutClickListener selects the tapped title's page.
 */
public class CmSlidingTabLayout extends HorizontalScrollView {
    public final LinearLayout tabsContainer;
    public ViewPager viewPager;
    public boolean snapOnTabClick;
    public TabSelectionListener onTabSelectListener;

    public CmSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer);
    }
}
