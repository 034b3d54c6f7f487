/*
 * Handles a tap on a header tab. It clears the tab's red point and badge and saves that state by
 * tab name. It reports main-page action 2 with the tab name. It then opens the screen for the
 * tab's type: game category, lucky draw, membership, or one of two web pages.
 */
package cmgame.view.listener;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import app.report.event.BaseEvent;
import app.report.event.GameMainEvent;
import c.e.a.util.core.ConfigStore;

import com.cmcm.cmgame.activity.CommonWebviewActivity;
import com.cmcm.cmgame.activity.GameClassifyActivity;
import com.cmcm.cmgame.activity.LuckyDrawActivity;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabInfo;
import com.cmcm.cmgame.membership.MembershipCenterActivity;
import com.cmcm.cmgame.view.CmGameHeaderView;

/**
 * 点击 Tab 条目监听器
 */
public class TabItemClickListener implements View.OnClickListener {

	public final int position;
	public final CmGameClassifyTabInfo tabInfo;
	public final CmGameHeaderView.TabAdapter holder;
	/**
	 * The tapped row's holder, so this listener can change that row's indicator views directly.
	 */
	public final CmGameHeaderView.TabViewHolder headerItemHolder;

	public TabItemClickListener(CmGameHeaderView.TabAdapter holder, CmGameHeaderView.TabViewHolder headerItemHolder, CmGameClassifyTabInfo tabInfo, int position) {
		this.holder = holder;
		this.headerItemHolder = headerItemHolder;
		this.tabInfo = tabInfo;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Indicators are hidden for every tab type, even one the switch below does not handle.
		headerItemHolder.redPointView.setVisibility(View.GONE);
		headerItemHolder.badgeView.setVisibility(View.GONE);
		String tabName = this.tabInfo.getName();
		// 以 Tab 名称为键保存 false
		ConfigStore.SpUtils.putBoolean(tabName, false);
		BaseEvent event = new GameMainEvent();
		String typeName = tabInfo.getName();
		event.params.put("action", String.valueOf(2));
		event.putParam("type_name", typeName);
		event.send();
		
		// One shared Intent serves the activity cases. The "game" case ignores it and uses
		// GameClassifyActivity.start.
		Intent intent = new Intent();
		// A type that matches no case opens nothing, though clearing and reporting have already
		// run.
		switch (this.tabInfo.getType()) {
			case "game":
				// The whole classify data is passed as a JSON string, together with the tapped
				// position and tab name.
				GameClassifyActivity.start(holder.outer.activity, position, new Gson().toJson(holder.outer.classifyData), tabInfo.getName());
				break;
			case "lucky": {
				intent.setClass(holder.outer.activity, LuckyDrawActivity.class);
				intent.putExtra("source", 1);
				holder.outer.activity.startActivity(intent);
				// Passing zero for both animations shows the lucky draw screen with no transition.
				holder.outer.activity.overridePendingTransition(0, 0);
			}
			break;
			case "vip": {
				intent.setClass(holder.outer.activity, MembershipCenterActivity.class);
				intent.putExtra("pageId", 0);
				intent.putExtra("source", 2);
				holder.outer.activity.startActivity(intent);
				// The VIP state view is shown right after the membership screen starts.
				headerItemHolder.vipStateView.setVisibility(View.VISIBLE);
			}
			break;
			case "change": {
				long currentTimeMillis = System.currentTimeMillis();
				// The click time is stored under its own key, which marks the challenge tab as
				// clicked at that moment.
				ConfigStore.SpUtils.putLong("challenge_click_today", currentTimeMillis);
				intent.setClass(holder.outer.activity, CommonWebviewActivity.class);
				intent.putExtra("source", 1);
				intent.putExtra("key_target_url", "https://promo.example/game-challenge/home");
				holder.outer.activity.startActivity(intent);
			}
			break;
			case "integral": {
				long currentTimeMillis = System.currentTimeMillis();
				// Same pattern as "change", but with the integral key and target page.
				ConfigStore.SpUtils.putLong("integral_click_today", currentTimeMillis);
				intent.setClass(holder.outer.activity, CommonWebviewActivity.class);
				intent.putExtra("source", 1);
				intent.putExtra("key_target_url", "https://promo.example/credits");
				holder.outer.activity.startActivity(intent);
			}
			break;
		}
	}
}
