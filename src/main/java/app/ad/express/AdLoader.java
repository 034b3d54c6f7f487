/*
 * Base class for one ad network's express-ad loader. Subclasses implement loadAd and report back
 * through an AdLoadListener. The placements list starts empty at construction, and
 * supportsPlacement checks against that list.
 */
package app.ad.express;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告加载器
 */
public abstract class AdLoader {

    /**
     * 广告平台
     */
    public final String vender;
    /**
     * 广告位ID
     */
    public List<String> placements;


    public AdLoader(Context context, String adVender) {
        this.vender = adVender;
        this.placements = new ArrayList<>();
    }


    public abstract void loadAd(String adPlacement, AdLoadListener listener, Activity activity);


    public final boolean supportsPlacement(String adPlacement) {
        return this.placements.contains(adPlacement);
    }

    public String getVender() {
        return this.vender;
    }
}
