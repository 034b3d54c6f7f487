/*
 * Receives ad-load results for AdDialog. A loaded ad is shown inside the dialog's adContainer
 * after the surrounding container is made visible. A failure only has its arguments null-checked
 * and leaves the dialog unchanged.
 */
package app.ui.ad;

import android.widget.FrameLayout;

import app.ad.express.AdLoadListener;
import app.ad.express.ExpressAd;

import cn.torlador.idol.R;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class AdPresenter implements AdLoadListener {
    public final AdDialog dialog;

    public AdPresenter(AdDialog adDialog) {
        this.dialog = adDialog;
    }

    @Override // app.ad.express.AdLoadListener
    public void onAdFailed(String str, String str2) {
        // Both arguments must be non-null, or the Kotlin check throws. Nothing else happens on
        // failure, so the container keeps its layout-defined state.
        if (str == null) {
            Intrinsics.checkParameterIsNotNull(str, "adPlacement");
            throw null;
        } else if (str2 == null) {
            Intrinsics.checkParameterIsNotNull(str2, "message");
            throw null;
        }
    }

    @Override // app.ad.express.AdLoadListener
    public void onAdLoaded(ExpressAd expressAd) {
        // Clears earlier ad views first so repeated loads do not stack. It then sets container to
        // VISIBLE (0) and renders the ad into adContainer with a no-op AdShowListener and the
        // dialog's owner activity, which may be null.
        if (expressAd != null) {
            ((FrameLayout) this.dialog.findViewById(R.id.adContainer)).removeAllViews();
            FrameLayout frameLayout = (FrameLayout) this.dialog.findViewById(R.id.container);
            Intrinsics.checkExpressionValueIsNotNull(frameLayout, "container");
            frameLayout.setVisibility(0);
            FrameLayout frameLayout2 = (FrameLayout) this.dialog.findViewById(R.id.adContainer);
            Intrinsics.checkExpressionValueIsNotNull(frameLayout2, "adContainer");
            expressAd.show(frameLayout2, new AdShowListener(), this.dialog.getOwnerActivity());
            return;
        }
        Intrinsics.checkParameterIsNotNull(null, "ad");
        throw null;
    }
}
