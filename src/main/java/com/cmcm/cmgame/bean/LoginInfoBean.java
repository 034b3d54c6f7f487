package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of a login (auth, guest or phone): resp_common and the user.
 */
public class LoginInfoBean {
    @SerializedName("resp_common")
    private CommonRes respCommon;
    @SerializedName("user_info")
    private UserInfoBean userInfo;

    public CommonRes getRespCommon() {
        return respCommon;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
