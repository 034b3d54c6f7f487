package com.drabevia.sdk.mduisdk.shouguan.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One coin task (app experience 103 or video 104) of the usertask reply.
 */
public class ShouGuanAdBean {
    public String mUniqueKey, mPkgName, mMainTitle, mSubTitle, order_id, mDownloadUrl;
    public int task_type, duration, io, io_report_delay, order_status;
    public List<String> activityList = new ArrayList<>();

    public List<String> getActivityList() { return activityList; }

    public String getMSubTitle() { return mSubTitle; }

    public String getMMainTitle() { return mMainTitle; }

    public int getIo() { return io; }

    public int getIo_report_delay() { return io_report_delay; }

    public int getDuration() { return duration; }

    public String getOrder_id() { return order_id; }

    public int getTask_type() { return task_type; }

    public String getMPkgName() { return mPkgName; }

    public void setOrder_status(int order_status) { this.order_status = order_status; }
}
