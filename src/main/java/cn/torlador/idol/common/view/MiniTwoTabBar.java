/*
 * Compact two-tab bar whose tabs are clickable layouts, each holding a label and an indicator
 * view. The chosen tab has a 16sp label and a visible indicator, and the other has a 14sp label
 * and an invisible indicator. A click on the chosen tab is ignored. Any other tab click makes
 * setTabClick update the views and currentChooseTab, then passes 1001 or 1002 to the listener.
 * initView only inflates the layout and wires clicks without calling setTabClick, so the first
 * look comes from the layout file until a tab is set.
 */
package cn.torlador.idol.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torlador.idol.R;

import java.util.HashMap;

public final class MiniTwoTabBar extends LinearLayout implements View.OnClickListener {
   public LayoutInflater layoutInflater;
   /**
    * Uses the listener interface declared in HorizonalTwoTabBar, so one handler type serves both
    * bars.
    */
   public HorizonalTwoTabBar.BarClickListener barClickListener;
   public boolean textsSet;
   public HashMap viewCache;
   // 1001 = first tab, 1002 = second tab
   public int currentChooseTab;

   // Looks up child views by id and caches the result.
   public View findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view;
      // A stored null counts as a miss, so an id that is not found is searched again on every
      // call.
      if((View)this.viewCache.get(Integer.valueOf(id)) == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      view = (View)this.viewCache.get(Integer.valueOf(id));
      return view;
   }

   public final LayoutInflater getLayoutInflater() {
      return this.layoutInflater;
   }

   public final void setLayoutInflater(LayoutInflater layoutInflater) {
      this.layoutInflater = layoutInflater;
   }

   public final int getCurrentChooseTab() {
      return this.currentChooseTab;
   }

   public final void setBarClickListener(HorizonalTwoTabBar.BarClickListener listener) {
      this.barClickListener = listener;
   }

   @Override
   public void onClick(View v) {
      int clickedId = v.getId();
      LinearLayout tabOneLayout = (LinearLayout)this.findCachedViewById(R.id.tabOneLayout);
      HorizonalTwoTabBar.BarClickListener listener;
      // Ids are compared with the row layouts, not the labels, because the layouts are the views
      // registered with this listener.
      if(clickedId == tabOneLayout.getId()) {
         // A repeat click on the chosen tab is a no-op and sends no callback.
         if(this.currentChooseTab == 1001) {
            return;
         }

         // State is updated before the listener runs, so the listener already sees the new tab.
         this.setTabClick(1001);
         listener = this.barClickListener;
         if(listener != null) {
            listener.onTabChanged(1001);
         }
      } else {
         LinearLayout tabTwoLayout = (LinearLayout)this.findCachedViewById(R.id.tabTwoLayout);
         if(clickedId != tabTwoLayout.getId()) {
            return;
         }

         if(this.currentChooseTab == 1002) {
            return;
         }

         this.setTabClick(1002);
         listener = this.barClickListener;
         if(listener != null) {
            listener.onTabChanged(1002);
         }
      }

   }

   public final void initView(Context context) {
      LayoutInflater inflater = LayoutInflater.from(context);
      this.layoutInflater = inflater;
      inflater.inflate(R.layout.view_mini_two_tab_bar, this);
      LinearLayout tabLayout = (LinearLayout)this.findCachedViewById(R.id.tabOneLayout);
      tabLayout.setOnClickListener(this);
      tabLayout = (LinearLayout)this.findCachedViewById(R.id.tabTwoLayout);
      tabLayout.setOnClickListener(this);
   }

   /**
    * Any value other than 1001 selects the second tab. The listener is not notified from here.
    */
   public final void setTabClick(int currentTab) {
      View indicator;
      if(currentTab == 1001) {
         TextView tabText = (TextView)this.findCachedViewById(R.id.tabOneTv);
         tabText.setTextSize(16.0F);
         tabText = (TextView)this.findCachedViewById(R.id.tabTwoTv);
         tabText.setTextSize(14.0F);
         this.currentChooseTab = 1001;
         indicator = this.findCachedViewById(R.id.tabOneIndicator);
         // 0 is View.VISIBLE and 4 is View.INVISIBLE; an invisible indicator keeps its space, so
         // the row does not shift when the selection moves.
         indicator.setVisibility(0);
         indicator = this.findCachedViewById(R.id.tabTwoIndicator);
         indicator.setVisibility(4);
      } else {
         TextView tabText = (TextView)this.findCachedViewById(R.id.tabOneTv);
         tabText.setTextSize(14.0F);
         tabText = (TextView)this.findCachedViewById(R.id.tabTwoTv);
         tabText.setTextSize(16.0F);
         this.currentChooseTab = 1002;
         indicator = this.findCachedViewById(R.id.tabTwoIndicator);
         indicator.setVisibility(0);
         indicator = this.findCachedViewById(R.id.tabOneIndicator);
         indicator.setVisibility(4);
      }

   }

   public MiniTwoTabBar(Context context) {
      super(context);
      this.currentChooseTab = 1001;
      this.initView(context);
   }

   public MiniTwoTabBar(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.currentChooseTab = 1001;
      this.initView(context);
   }

   public MiniTwoTabBar(Context context, AttributeSet attrs, int defStyle) {
      // defStyle is not passed on; setup happens in the two-argument constructor.
      this(context, attrs);
   }
}
