package app.stats;

import app.report.event.BaseEvent;

/**
 * The statistics of the game being played: action, start, end and play time, reported per game.
 */
public class GameStats {
    private static final GameStats INSTANCE = new GameStats();
    public String action = "";
    public long playTime, endTime, startTime;

    public static GameStats getInstance() {
        return INSTANCE;
    }

    public void report(String gameId) {
        BaseEvent event = new BaseEvent("gamesdk_game_stats");
        event.putParam("gameid", gameId);
        event.putParam("action", action);
        event.putParam("play_time", String.valueOf(playTime));
        event.putParam("start_time", String.valueOf(startTime));
        event.putParam("end_time", String.valueOf(endTime));
        event.send();
    }
}
