package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The classify tabs config.
 */
public class CmGameClassifyTabsInfo {
    @SerializedName("tabs")
    private List<CmGameClassifyTabInfo> tabs;

    public List<CmGameClassifyTabInfo> getTabs() {
        return tabs;
    }
}
