package com.drabevia.sdk.mduisdk.shouguan;

/**
 * Addresses of the coin-task (ShouGuan) server, set by ShougunaUtil, and the TMSDK login key.
 */
public class SgConstant {
    public static String USER_TASK_URL, MONITOR_URL, SUBMIT_TASK_URL, ORDER_OK_URL;
    public static String SG_LOGIN_KEY = "";
}
