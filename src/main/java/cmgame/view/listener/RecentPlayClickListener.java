/*
 * Opens the full recent-play screen when the recent games area is tapped. It reports the tap as
 * main-page action 13 first.
 */
package cmgame.view.listener;

import android.content.Intent;
import android.view.View;

import app.report.event.BaseEvent;
import app.report.event.GameMainEvent;

import com.cmcm.cmgame.activity.RecentPlayActivity;
import com.cmcm.cmgame.view.CmGameRecentPlayView;

/**
 * 近期游戏区域点击监听器
 */
public class RecentPlayClickListener implements View.OnClickListener {
	public final CmGameRecentPlayView recentPlayView;

	public RecentPlayClickListener(CmGameRecentPlayView recentPlayView) {
		this.recentPlayView = recentPlayView;
	}

	@Override
	public void onClick(View view) {
		BaseEvent event = new GameMainEvent();
		event.params.put("action", String.valueOf(13));
		event.send();
		Intent intent = new Intent(recentPlayView.context, RecentPlayActivity.class);
		// A new-task flag is needed because the stored context may not be an Activity. Starting an
		// activity from a non-Activity context without it fails.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		recentPlayView.context.startActivity(intent);
	}
}
