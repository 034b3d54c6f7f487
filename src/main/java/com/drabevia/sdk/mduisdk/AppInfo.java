package com.drabevia.sdk.mduisdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The task being watched by the monitor: its app, the time and activities it must be used for, and
 * its price.
 */
public class AppInfo {
    public String packageName = "", id, price, uPrice, exdw, priceAll, from, desc;
    public int duration, topPkgTime, isSignTask;
    public boolean firstOpen = true, success;
    public List<String> activities = new ArrayList<>();

    public String getPackageName() { return packageName; }

    public void setPackageName(String packageName) { this.packageName = packageName; }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getPrice() { return price; }

    public void setPrice(String price) { this.price = price; }

    public String getuPrice() { return uPrice; }

    public void setuPrice(String uPrice) { this.uPrice = uPrice; }

    public String getExdw() { return exdw; }

    public void setExdw(String exdw) { this.exdw = exdw; }

    public String getPriceAll() { return priceAll; }

    public void setPriceAll(String priceAll) { this.priceAll = priceAll; }

    public int getDuration() { return duration; }

    public List<String> getActivities() { return activities; }

    public int getTopPkgTime() { return topPkgTime; }

    public void setTopPkgTime(int topPkgTime) { this.topPkgTime = topPkgTime; }

    public boolean isFirstOpen() { return firstOpen; }

    public void setFirstOpen(boolean firstOpen) { this.firstOpen = firstOpen; }

    public String getFrom() { return from; }

    public int getIsSignTask() { return isSignTask; }

    public void setSuccess(boolean success) { this.success = success; }

    public String getDesc() { return desc; }
}
