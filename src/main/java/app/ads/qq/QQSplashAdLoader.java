/*
 * Creates QQ splash ads without contacting the SDK. Load only checks that an Activity is present,
 * then reports a QQSplashAd stamped with the current time at once, and the real fetch happens in
 * that ad's show.
 */
package app.ads.qq;

import android.app.Activity;
import android.content.Context;

import app.ad.splash.AdLoadCallback;
import app.ad.splash.AdLoader;

/**
 * QQ开屏广告加载器，该类主要用来创建QQ开屏广告
 */
public final class QQSplashAdLoader extends AdLoader {

    public QQSplashAdLoader(Context context) {
        super(context);
        super.vendorName = "QQ";
    }

    @Override
    public void load(String adPlacement, AdLoadCallback listener, Activity activity) {
        if (activity == null) {
            listener.onAdLoadFailed(adPlacement, "加载QQ的开屏广告必须有Activity");
        } else {
            listener.onAdLoaded(new QQSplashAd(adPlacement, "QQ", System.currentTimeMillis(), activity));
        }
    }
}
