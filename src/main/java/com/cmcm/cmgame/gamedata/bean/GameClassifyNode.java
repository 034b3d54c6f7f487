package com.cmcm.cmgame.gamedata.bean;

/**
 * One row of a classify grid: 1 title, 2 game, 3 ad.
 */
public class GameClassifyNode {
    private int type;
    private String categoryId;
    private String title;
    private boolean needLogin;
    private GameInfo gameInfo;
    private boolean lastPlayed;

    public GameClassifyNode(int type, String categoryId, String title, boolean needLogin, GameInfo gameInfo) {
        this.type = type;
        this.categoryId = categoryId;
        this.title = title;
        this.needLogin = needLogin;
        this.gameInfo = gameInfo;
    }

    public int getType() {
        return type;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public boolean isLastPlayed() {
        return lastPlayed;
    }

    public void setLastPlayed(boolean lastPlayed) {
        this.lastPlayed = lastPlayed;
    }
}
