/*
 * Abstract base for a loaded ad, holding the placement it was loaded for, its vendor tag and its
 * load time, which the pools compare with System.currentTimeMillis to judge expiry; subclasses
 * supply show.
 */
package app.ad.core;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 功能 抽象 广告实体类
 */

public abstract class Ad {

    public final String adPlacement;
    public final String vender;
    public final long loadTime;

    public abstract void show(AdShowListener adShowListener, Activity activity);

    public Ad(String adPlacement, String adVender, long loadTime, WeakReference<Activity> weakReference, int flags) {
        if (adPlacement != null) {
            if (adVender != null) {
                this.adPlacement = adPlacement;
                this.vender = adVender;
                this.loadTime = loadTime;
            } else {
                throw null;
            }
        } else {
            throw null;
        }
    }
}
