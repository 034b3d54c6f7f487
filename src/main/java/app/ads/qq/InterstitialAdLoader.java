/*
 * Starts interstitial ad loads through the SDK for named placements. loadAd() refuses a placement
 * already in the inherited adPlacements set. Otherwise it marks the placement, creates an AdHolder
 * and a LoadCallback, and hands both, with the caller's AdLoadCallback, to an InterstitialListener
 * that receives the SDK's load events. The LoadCallback clears the mark on success or failure,
 * which opens the placement for another load. The SDK ad is built with the placement's id from
 * PlacementIds, then configured and loaded.
 */
package app.ads.qq;

import android.app.Activity;
import android.content.Context;

import app.ad.base.AdLoadCallback;
import app.ad.base.AdLoader;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import kotlin.jvm.internal.Intrinsics;

@kotlin.Metadata
public final class InterstitialAdLoader extends AdLoader {

    public final Context context;

    public final String vender;

    /**
     * Context and vender are null-checked only after super(...) and the field writes. Example:
     * mask 3 gives 3 & 2 = 2, so vender is "QQ" whatever str holds; mask 1 gives 0, so str is
     * used.
     */
    public InterstitialAdLoader(Context context, String str, int i) {
        // bit 2 of the mask means the vender argument was left out
        super(context, (i & 2) != 0 ? "QQ" : str);
        this.context = context;
        String vender;
        if ((i & 2) != 0) {
            vender = "QQ";
        } else {
            vender = str;
        }
        this.vender = vender;
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        } else if (vender == null) {
            Intrinsics.checkParameterIsNotNull(vender, "vender");
            throw null;
        }
    }

    @Override
    public void loadAd(final String str, AdLoadCallback adLoadCallback, final Activity activity) {
        if (str == null) {
            Intrinsics.checkParameterIsNotNull(str, "adPlacement");
            throw null;
        } else if (adLoadCallback == null) {
            Intrinsics.checkParameterIsNotNull(adLoadCallback, "listener");
            throw null;
        } else if (activity != null) {
            StringBuilder append = new StringBuilder().append("WPQQInterstitialAdLoader loadAd() adPlacement = ");
            append.append(str);
            append.append(" activity = ");
            append.append(activity);
            String append2 = append.toString();
            if (append2 == null) {
                Intrinsics.checkParameterIsNotNull(append2, "message");
                throw null;
            } else if (this.adPlacements.contains(str)) {
                adLoadCallback.onAdFailed(str, "WPQQInterstitialAdLoader " + str + " is loading ad");
            } else {
                this.adPlacements.add(str);
                AdHolder adHolder = new AdHolder(this.vender);

                // The callback runs on whichever load outcome InterstitialListener reports.
                // Removing the placement in these two methods is the only way this class clears
                // the mark.
                LoadCallback callback = new LoadCallback() {
                    @Override
                    public void onLoadSuccess() {
                        adPlacements.remove(str);
                    }

                    @Override
                    public void onLoadFailure() {
                        adPlacements.remove(str);
                    }
                };
                StringBuilder append3 = new StringBuilder().append("WPQQInterstitialAdLoader loadAd() adPlacement = ");
                append3.append(str);
                append3.append(" 这个信息很重要：activity = ");
                append3.append(activity);
                String toString = append3.toString();
                if (toString != null) {
                    // A placement missing from PlacementIds gives null here, and that null is
                    // passed on as the SDK placement id.
                    String str2 = PlacementIds.placementIds.get(str);
                    InterstitialListener eVar = new InterstitialListener(adHolder, str, callback, adLoadCallback);
                    String str3 = "YOUR_QQ_APP_ID";

                    // The listener is created before the SDK ad exists, so it is given the holder.
                    // The holder's unifiedAd field is filled in here, afterwards.
                    adHolder.unifiedAd = new UnifiedInterstitialAD(activity, str3, str2, eVar);
                    VideoOption build = new VideoOption.Builder().build();
                    UnifiedInterstitialAD videoOption;
                    videoOption = adHolder.unifiedAd;

                    if (videoOption != null) {
                        videoOption.setVideoOption(build);
                    }
                    videoOption = adHolder.unifiedAd;

                    if (videoOption != null) {
                        videoOption.setVideoPlayPolicy(0);
                    }
                    videoOption = adHolder.unifiedAd;

                    if (videoOption != null) {
                        videoOption.loadAD();
                    }
                } else {
                    Intrinsics.checkParameterIsNotNull(null, "message");
                    throw null;
                }
            }
        } else {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        }
    }

    @Override
    public String getVender() {
        return vender;
    }

    /**
     * A mutable box shared between loadAd and the InterstitialListener. vender is fixed at
     * construction and must be non-null; unifiedAd and wrapper start null and are assigned later.
     */
    public static final class AdHolder {

        public UnifiedInterstitialAD unifiedAd;
        public final String vender;
        public InterstitialAd wrapper;

        public AdHolder(String str) {
            if (str == null) {
                Intrinsics.checkParameterIsNotNull(str, "vender");
                throw null;
            }
            this.vender = str;
        }
    }

    /**
     * Lets the load listener report the outcome back to the loader. Both implementations in loadAd
     * remove the placement from adPlacements.
     */
    public interface LoadCallback {

        public void onLoadSuccess();

        public void onLoadFailure();

    }
}
