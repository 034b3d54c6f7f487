/*
 * Base for a vendor-specific ad loader: subclasses start loads in load, and isLoading reports a
 * placement as in flight while its name is in the public placements list, which the manager and
 * both callbacks query before starting loads or reporting failures.
 */
package app.ad.core;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能 广告加载者
 */

abstract public class AdLoader {

    public final String vender;

    public List<String> placements = new ArrayList<>();

    public AdLoader(Context context, String vender) {
        if (context == null) throw null;
        if (vender == null) throw null;
        this.vender = vender;
    }

    public abstract void load(String adPlacement, AdLoadListener adLoadListener, Activity activity);

    public final boolean isLoading(String adPlacement) {
        if (adPlacement != null) return this.placements.contains(adPlacement);
        throw null;
    }

    public String getVender() {
        return this.vender;
    }
}
