/*
 * Shows two text tabs side by side and keeps one of them selected, reporting switches to a
 * BarClickListener. initView, run from the constructors, inflates the layout, marks tab one
 * selected and sends both tabs' clicks to onClick. onClick ignores a click on the tab that is
 * already chosen. Otherwise setTabClick flips both tabs' selected state and currentChooseTab, and
 * then the listener, if one is set, receives the new tab code. Child views are fetched through
 * findCachedViewById, so each id is normally looked up only once.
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

public final class HorizonalTwoTabBar extends LinearLayout implements View.OnClickListener {
   public LayoutInflater layoutInflater;
   public BarClickListener barClickListener;
   public boolean textsSet;
   /**
    * Created lazily on the first lookup and maps Integer ids to child views; it is a raw map, so
    * callers cast what they get back.
    */
   public HashMap viewCache;
   // 1001 = first tab, 1002 = second tab
   public int currentChooseTab;

   // Looks up child views by id and caches the result.
   public View findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view;
      // An absent entry and a stored null look the same here, so an id that findViewById cannot
      // find is searched again on every call.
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

   public final void setBarClickListener(BarClickListener listener) {
      this.barClickListener = listener;
   }

   @Override
   public void onClick(View v) {
      int clickedId = v.getId();
      TextView tabOne = (TextView)this.findCachedViewById(R.id.tabOne);
      BarClickListener listener;
      if(clickedId == tabOne.getId()) {
         // A click on the tab that is already chosen does nothing and fires no callback, so
         // listeners only hear about real changes.
         if(this.currentChooseTab == 1001) {
            return;
         }

         // State changes before the listener runs, so getCurrentChooseTab called inside
         // onTabChanged already returns the new tab.
         this.setTabClick(1001);
         listener = this.barClickListener;
         if(listener != null) {
            listener.onTabChanged(1001);
         }
      } else {
         TextView tabTwo = (TextView)this.findCachedViewById(R.id.tabTwo);
         // Views that are neither tab are ignored.
         if(clickedId != tabTwo.getId()) {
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
      inflater.inflate(R.layout.view_horizontal_two_tab_bar, this);
      // This starting selection matches the constructors, which set currentChooseTab to 1001
      // before calling initView.
      TextView tab = (TextView)this.findCachedViewById(R.id.tabOne);
      tab.setSelected(true);
      tab = (TextView)this.findCachedViewById(R.id.tabTwo);
      tab.setSelected(false);
      tab = (TextView)this.findCachedViewById(R.id.tabOne);
      tab.setOnClickListener(this);
      tab = (TextView)this.findCachedViewById(R.id.tabTwo);
      tab.setOnClickListener(this);
   }

   // Titles can only be set once.
   public final void setTabTitles(String titleOne, String titleTwo) {
      // Later calls are silently ignored, even if they pass different titles.
      if(!this.textsSet) {
         TextView tab = (TextView)this.findCachedViewById(R.id.tabOne);
         tab.setText(titleOne);
         tab = (TextView)this.findCachedViewById(R.id.tabTwo);
         tab.setText(titleTwo);
         this.textsSet = true;
      }

   }

   /**
    * Any value other than 1001 selects the second tab, so 0 or 1003 behave like 1002. It changes
    * the views without calling the listener, so code can preselect a tab quietly, and it does not
    * skip when that tab is already chosen.
    */
   public final void setTabClick(int currentTab) {
      if(currentTab == 1001) {
         TextView tab = (TextView)this.findCachedViewById(R.id.tabOne);
         tab.setSelected(true);
         tab = (TextView)this.findCachedViewById(R.id.tabTwo);
         tab.setSelected(false);
         this.currentChooseTab = 1001;
      } else {
         TextView tab = (TextView)this.findCachedViewById(R.id.tabOne);
         tab.setSelected(false);
         tab = (TextView)this.findCachedViewById(R.id.tabTwo);
         tab.setSelected(true);
         this.currentChooseTab = 1002;
      }

   }

   public HorizonalTwoTabBar(Context context) {
      super(context);
      this.currentChooseTab = 1001;
      this.initView(context);
   }

   public HorizonalTwoTabBar(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.currentChooseTab = 1001;
      this.initView(context);
   }

   public HorizonalTwoTabBar(Context context, AttributeSet attrs, int defStyle) {
      // defStyle is not passed on; the two-argument constructor does all the setup.
      this(context, attrs);
   }

   public interface BarClickListener {
      void onTabChanged(int currentTab);
   }
}
