package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One game of the game list (Gson bean of the game info config).
 */
public class GameInfo {
    @SerializedName("gameId")
    private String gameId;
    @SerializedName("name")
    private String name;
    @SerializedName("slogan")
    private String slogan;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("iconUrlSquare")
    private String iconUrlSquare;
    @SerializedName("gameUrl")
    private String gameUrl;
    @SerializedName("type")
    private int type;
    @SerializedName("showType")
    private int showType;
    @SerializedName("typeTagList")
    private List<String> typeTagList;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconUrlSquare() {
        return iconUrlSquare;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public int getType() {
        return type;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public List<String> getTypeTagList() {
        return typeTagList;
    }
}
