/*
 * Turns taps on sliding tab views into page changes on the layout's ViewPager. It then tells the
 * tab-select listener whether the tap was a new selection or a repeat of the current tab.
 */
package cmgame.view.listener.tab;

import android.view.View;

import com.cmcm.cmgame.view.tablayout.CmSlidingTabLayout;

public class TabLayoutClickListener implements View.OnClickListener {
    public final CmSlidingTabLayout tabLayout;

    public TabLayoutClickListener(CmSlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View view) {
        // The tapped view's index in the tabs container is its page position. -1 means the view is
        // not a tab there and is ignored.
        int position = tabLayout.tabsContainer.indexOfChild(view);
        if (position != -1) {
						CmSlidingTabLayout tabLayout = this.tabLayout;
            if (tabLayout.viewPager.getCurrentItem() != position) {
                // With snap on, the page changes at once with no smooth scroll.
                if (tabLayout.snapOnTabClick)
                    tabLayout.viewPager.setCurrentItem(position, false);
                else
                    tabLayout.viewPager.setCurrentItem(position);
                // The listener is optional, so it is called only when set.
                if (tabLayout.onTabSelectListener != null) {
                    tabLayout.onTabSelectListener.onTabSelected(position);
                }
            } else {
                // Tapping the tab already shown does not move the pager and only reports a
                // reselect.
                if (tabLayout.onTabSelectListener != null) {
                    tabLayout.onTabSelectListener.onTabReselected(position);
                }
            }
        }
    }
}
