/*
 * Loaded splash ad: subclasses implement show into a ViewGroup and report events through
 * SplashAdListener. The pool and manager use placement and vendor for routing and weighting, and
 * use loadTime, compared with System.currentTimeMillis, for expiry.
 */
package app.ad.splash;

import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public abstract class SplashAd {
    public final String adPlacement;
    public final long loadTime;
    public final String vendor;

    public SplashAd(String adPlacement, String vendor, long loadTime) {
        if (adPlacement == null) {
            Intrinsics.checkParameterIsNotNull(adPlacement, "adPlacement");
            throw null;
        } else if (vendor == null) {
            Intrinsics.checkParameterIsNotNull(vendor, "vender");
            throw null;
        } else {
            this.adPlacement = adPlacement;
            this.vendor = vendor;
            this.loadTime = loadTime;
        }
    }

    public abstract void show(ViewGroup viewGroup, SplashAdListener splashAdListener);
}
