/*
 * Handles a tap on a game grid cell. It launches the game through ClickUtils.playGame with a
 * report item built from the holder's theme, row and column. It then sends a GameMainEvent and a
 * click report through ReportBatcher. The holder supplies both the grid position stored at bind
 * and the game info the events describe.
 */
package app.cloudconfig;

import android.text.TextUtils;
import android.view.View;

import app.report.event.GameMainEvent;
import app.report.event.ReportBatcher;

import c.e.a.util.core.ClickUtils;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

public class GameItemClickListener implements View.OnClickListener {
  public final GameClassifyAdapter.GameGridViewHolder viewHolder;
  public final GameInfo gameInfo;

  public GameItemClickListener(GameClassifyAdapter.GameGridViewHolder viewHolder, GameInfo gameInfo) {
    this.viewHolder = viewHolder;
    this.gameInfo = gameInfo;
  }

  @Override
  public void onClick(View v) {
    GameClassifyAdapter.GameGridViewHolder viewHolder = this.viewHolder;
    // A game with an empty name is not launched, but the events below still fire for it. A fast
    // repeat click returns at once, before any event is sent.
    if (!TextUtils.isEmpty(gameInfo.getName())) {
      if (ClickUtils.isFastClick()) {
        return;
      }
      ReportBatcher.ReportItem item = new ReportBatcher.ReportItem("hp_list", viewHolder.themeName, "v2", viewHolder.gridRow, viewHolder.gridColumn);
      ClickUtils.playGame(gameInfo, item);
    }

    // Last-played cells report game state 1 without theme fields. Other cells report state 2 with
    // the theme name, theme style 0 and page 1. Row and column are narrowed to short.
    if (viewHolder.lastPlayed) {
      GameMainEvent event = new GameMainEvent();
      String name = viewHolder.gameInfo.getName();
      int row = viewHolder.gridRow;
      int column = viewHolder.gridColumn;
      String gameType = GameMainEvent.joinList(viewHolder.gameInfo.getTypeTagList());
      event.setAction(2);
      event.setGameState(1);
      event.params.put("main_style", String.valueOf(3));
      event.putParam("gamename", name);
      event.setRow((short) row);
      event.setColumn((short) column);
      event.putParam("game_type", gameType);
      event.send();
    } else {
      GameMainEvent event = new GameMainEvent();
      String name = viewHolder.gameInfo.getName();
      int row = viewHolder.gridRow;
      int column = viewHolder.gridColumn;
      String gameType = GameMainEvent.joinList(viewHolder.gameInfo.getTypeTagList());
      String themeName = viewHolder.themeName;
      event.setAction(2);
      event.setGameState(2);
      event.params.put("main_style", String.valueOf(3));
      event.putParam("gamename", name);
      event.setRow((short) row);
      event.setColumn((short) column);
      event.putParam("game_type", gameType);
      event.putParam("theme_name", themeName);
      event.params.put("theme_style", String.valueOf(0));
      event.params.put("page", String.valueOf(1));
      event.send();
    }

    // Reads the holder's gameInfo, while the launch above uses the game info passed to the
    // constructor; the adapter's bind sets both from the same node.
    ReportBatcher.SingletonHolder.INSTANCE
            .reportClick(viewHolder.gameInfo.getGameId(), "",
                    viewHolder.gameInfo.getTypeTagList(), "hp_list", viewHolder.themeName, "v2",
                    viewHolder.gridRow, viewHolder.gridColumn);
  }

}
