package app.report.event;

import android.text.TextUtils;

import java.util.List;

/**
 * The game list's main event: action, game state, row and column of the tapped game.
 */
public class GameMainEvent extends BaseEvent {
    public GameMainEvent() {
        super("gamesdk_main");
    }

    public static String joinList(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }

    public void setAction(int action) {
        putParam("action", String.valueOf(action));
    }

    public void setGameState(int state) {
        putParam("game_state", String.valueOf(state));
    }

    public void setRow(short row) {
        putParam("row", String.valueOf(row));
    }

    public void setColumn(short column) {
        putParam("column", String.valueOf(column));
    }
}
