package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of refresh_token: the new token and restore payload.
 */
public class RefreshTokenBean {
    @SerializedName("resp_common")
    private CommonRes respCommon;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("restore_payload")
    private String restorePayload;

    public CommonRes getRespCommon() {
        return respCommon;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getRestorePayload() {
        return restorePayload;
    }
}
