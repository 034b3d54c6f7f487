package com.drabevia.sdk.mduisdk.shouguan.bean;

import java.util.List;

/**
 * The usertask reply: the coin tasks of the user.
 */
public class SgResponse {
    public int code;
    public List<ShouGuanAdBean> data;

    public List<ShouGuanAdBean> getData() {
        return data;
    }
}
