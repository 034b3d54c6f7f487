package com.cmcm.cmgame.sharelib;

/**
 * Stand-in for the share library's report bean: game id and share action.
 */
public class CmShareBean {
    public String gameId;
    public int action;

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
