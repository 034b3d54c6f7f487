/*
 * Base for vendor ad loaders: subclasses implement load, while the manager reads vendorName and
 * asks isLoading(placement) before starting or giving up on loads. The constructor only rejects a
 * null context and keeps no reference to it.
 */
package app.ad.splash;

import android.app.Activity;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public abstract class AdLoader {
    public List<String> loadedPlacements = new ArrayList();
    public String vendorName = "";

    public AdLoader(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
    }

    public abstract void load(String adPlacement, AdLoadCallback adLoadCallback, Activity activity);

    /**
     * This is a membership test on loadedPlacements; a null placement throws instead of returning
     * false.
     */
    public final boolean isLoading(String adPlacement) {
        if (adPlacement != null) {
            return this.loadedPlacements.contains(adPlacement);
        }
        Intrinsics.checkParameterIsNotNull(null, "adPlacement");
        throw null;
    }
}
