package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The game SDK's user: token, uid, restore payload and the bound mobile.
 */
public class UserInfoBean {
    @SerializedName("token")
    private String token;
    @SerializedName("uid")
    private long uid;
    @SerializedName("restore_payload")
    private String restorePayLoad;
    @SerializedName("mobile")
    private Mobile mobile;

    public static class Mobile {
        @SerializedName("masked_mobile")
        private String maskedMobile;

        public String getMaskedMobile() {
            return maskedMobile;
        }
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getUid() {
        return uid;
    }

    public String getRestorePayLoad() {
        return restorePayLoad;
    }

    public void setRestorePayLoad(String restorePayLoad) {
        this.restorePayLoad = restorePayLoad;
    }

    public Mobile getMobile() {
        return mobile;
    }
}
