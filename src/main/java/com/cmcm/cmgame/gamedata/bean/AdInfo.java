package com.cmcm.cmgame.gamedata.bean;

import app.cloudconfig.AppConfig;

/**
 * Ad ids of the game info config; an empty id falls back to the app's own (AdIdResolver), no GDT ids to the
 * app's gdtInfo (GdtGameAd).
 */
public class AdInfo {
    private String expressInteractionId;
    private String gamelistExpressInteractionId;
    private String gameListFeedId;
    private String gameListExpressFeedId;
    private String fullVideoId;
    private String gameLoad_EXADId;
    private String gameEndFeedAdId;
    private String gameEndExpressFeedAdId;
    private String rewardVideoId;
    private String loading_native_id;
    private AppConfig.GdtIds gdtInfo;

    public String getExpressInteractionId() {
        return expressInteractionId;
    }

    public String getGamelistExpressInteractionId() {
        return gamelistExpressInteractionId;
    }

    public String getGameListFeedId() {
        return gameListFeedId;
    }

    public String getGameListExpressFeedId() {
        return gameListExpressFeedId;
    }

    public String getFullVideoId() {
        return fullVideoId;
    }

    public String getGameLoad_EXADId() {
        return gameLoad_EXADId;
    }

    public String getGameEndFeedAdId() {
        return gameEndFeedAdId;
    }

    public String getGameEndExpressFeedAdId() {
        return gameEndExpressFeedAdId;
    }

    public String getRewardVideoId() {
        return rewardVideoId;
    }

    public String getLoading_native_id() {
        return loading_native_id;
    }

    public AppConfig.GdtIds getGdtInfo() {
        return gdtInfo;
    }
}
