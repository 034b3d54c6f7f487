package com.cmcm.cmgame.bean;

/**
 * A recently played game, kept in the "LASTPLAY_GAMELIST" list.
 */
public class PlayGameBean {
    private String gameId;
    private long lastPlayTime;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setLastPlayTime(long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }
}
