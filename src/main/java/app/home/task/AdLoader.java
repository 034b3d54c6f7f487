/*
 * Receives the result of an express ad load and shows the ad inside the fragment's adContainer
 * frame. When findCachedView finds no container, the loaded ad is destroyed and not shown.
 * onAdFailed only null-checks its arguments; it shows nothing and retries nothing.
 */
package app.home.task;

import android.widget.FrameLayout;

import app.ad.express.AdLoadListener;

import app.ad.express.ExpressAd;

import cn.torlador.idol.R;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoader implements AdLoadListener {
    public AdLoader(HomeFragment manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(ExpressAd ad) {
        if (ad == null) {
            Intrinsics.checkNotNullParameter(null, "ad");
            throw null;
        }

        // The ad is destroyed here so that it is released rather than left loaded with no view to
        // show it in.
        if ((FrameLayout) manager.findCachedView(R.id.adContainer) == null) {
            ad.destroy();
            return;
        }

        ((FrameLayout) manager.findCachedView(R.id.adContainer)).removeAllViews();
        // The container was emptied just before, so the new ad replaces any ad already shown
        // instead of stacking beside it.
        FrameLayout adContainer = (FrameLayout) manager.findCachedView(R.id.adContainer);
        Intrinsics.checkExpressionValueIsNotNull(adContainer, "adContainer");
        // Each show gets a new AdListener, which ignores the ad's events.
        ad.show(adContainer, new AdListener(), HomeFragment.getActivity(manager));
    }

    @Override
    public void onAdFailed(String adPlacement, String message) {
        if (adPlacement == null) {
            Intrinsics.checkNotNullParameter(null, "adPlacement");
            throw null;
        }

        if (message == null) {
            Intrinsics.checkNotNullParameter(null, "message");
            throw null;
        }
    }

    public final HomeFragment manager;
}
