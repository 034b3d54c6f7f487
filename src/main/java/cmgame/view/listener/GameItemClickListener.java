/*
 * Handles a tap on one game in the recently played area. It reports an analytics event with the
 * game's name under the play-history tab label, then starts the game.
 */
package cmgame.view.listener;

import android.view.View;

import app.dorbelix.StringIds;
import app.report.event.GameMainEvent;
import c.e.a.util.core.ClickUtils;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.view.CmGameRecentPlayView;

/**
 * 点击游戏区域里的各个游戏监听器
 */
public class GameItemClickListener implements View.OnClickListener {

	public final GameInfo gameInfo;

	public GameItemClickListener(CmGameRecentPlayView.GameAdapter adapter, GameInfo gameInfo) {
		this.gameInfo = gameInfo;
	}

	@Override
	public void onClick(View view) {
		GameMainEvent event = new GameMainEvent();
		String gameIds = this.gameInfo.getName();
		String title = view.getContext().getString(StringIds.cmgame_sdk_play_history);
		// Action 2 with game state 1 marks a game launch from this tab in the report.
		event.setAction(2);
		event.setGameState(1);
		event.putParam("tab", title);
		event.putParam("gamename", gameIds);
		event.send();
		// Reporting runs before the launch, so the event is queued even if starting the game
		// fails.
		ClickUtils.playGame(gameInfo, null);
	}
}
