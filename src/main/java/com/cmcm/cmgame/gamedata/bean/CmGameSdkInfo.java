package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The game info config: the game list and the ad ids.
 */
public class CmGameSdkInfo {
    @SerializedName("gamelist")
    private List<GameInfo> gameList;
    @SerializedName("adinfo")
    private AdInfo adInfo;

    public List<GameInfo> getGameList() {
        return gameList;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }
}
