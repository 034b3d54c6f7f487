package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The game ad config (game-config server): switches of the in-game and list ads.
 */
public class CmGameAdConfig {
    @SerializedName("ad_switch")
    private boolean adSwitch = true;
    private transient boolean fromRemote;

    public boolean isFromRemote() {
        return fromRemote;
    }

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }
}
