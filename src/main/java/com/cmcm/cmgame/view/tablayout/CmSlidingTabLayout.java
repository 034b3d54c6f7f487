package com.cmcm.cmgame.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cmgame.view.listener.tab.TabLayoutClickListener;
import cmgame.view.listener.tab.callback.TabSelectionListener;

/**
 * A row of tab titles over a ViewPager; a tap on a title selects its page.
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

    public void setViewPager(ViewPager pager, String[] titles) {
        viewPager = pager;
        tabsContainer.removeAllViews();
        for (String title : titles) {
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(32, 16, 32, 16);
            tab.setOnClickListener(new TabLayoutClickListener(this));
            tabsContainer.addView(tab);
        }
    }
}
