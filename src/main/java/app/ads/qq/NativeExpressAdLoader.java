/*
 * Loads native express ads from the SDK for named placements and gives the caller one wrapped
 * NativeExpressAd per request. loadAd() refuses a placement already in the inherited placements
 * set, marks it, and creates an SDK NativeExpressAD. That object's anonymous listener clears the
 * mark when ads arrive or none are available. On arrival the views are ordered by eCPM and the
 * first is wrapped and passed to onAdLoaded. The wrapper is kept in the listener, so later click
 * and render events are forwarded to it.
 */
package app.ads.qq;

import android.app.Activity;
import android.content.Context;

import app.ad.express.AdLoadListener;
import app.ad.express.AdLoader;

import kotlin.collections.CollectionsKt;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

@kotlin.Metadata
public final class NativeExpressAdLoader extends AdLoader {

    public final Context context;

    public final String vender;

    /**
     * Defaulting works as in the interstitial loader: mask 2 or 3 picks "QQ", and mask 0 or 1
     * keeps str. Null checks run only after super(...).
     */
    public NativeExpressAdLoader(Context context, String str, int i) {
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
        }
        if (vender == null) {
            Intrinsics.checkParameterIsNotNull(vender, "vender");
            throw null;
        }
    }

    @Override
    public void loadAd(final String adPlacement, final AdLoadListener adLoadListener, final Activity activity) {
        // A null placement or listener throws. A null activity is not rejected; the method then
        // ends without loading and without calling the listener.
        if (adPlacement == null) {
            Intrinsics.checkParameterIsNotNull(adPlacement, "adPlacement");
            throw null;
        } else if (adLoadListener == null) {
            Intrinsics.checkParameterIsNotNull(adLoadListener, "listener");
            throw null;
        } else {
            StringBuilder append = new StringBuilder().append("WPQQExpressAdLoader loadAd() adPlacement = ");
            append.append(adPlacement);
            append.append(" activity = ");
            append.append(activity);
            if (append.toString() == null) {
                Intrinsics.checkParameterIsNotNull(append.toString(), "message");
                throw null;
            } else if (activity != null) {
                // A placement still marked from an earlier request is refused via onAdFailed. The
                // method returns before any SDK object is built.
                if (this.placements.contains(adPlacement)) {
                    adLoadListener.onAdFailed(adPlacement, "WPQQExpressAdLoader " + adPlacement + " is loading ad");
                    StringBuilder append2 = new StringBuilder().append("WPQQExpressAdLoader loadAd() It is loading ad, adPlacement = ");
                    append2.append(adPlacement);
                    append2.append(",Return!");
                    if (append2.toString() == null) {
                        Intrinsics.checkParameterIsNotNull(append2.toString(), "message");
                        throw null;
                    }
                    return;
                }
                // The placement is marked before the SDK call. Within this class only onADLoaded
                // and onNoAD clear the mark, so a load that reports neither leaves the placement
                // refused.
                this.placements.add(adPlacement);
                ADSize aDSize = new ADSize(-1, -2);
                Map<String, String> ids = PlacementIds.placementIds;
                // A placement missing from the map gives a null id, which is passed to the SDK
                // constructor as is.
                String s = ids.get(adPlacement);
                NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
                    // This field is null until onADLoaded runs. Click and render callbacks that
                    // arrive earlier find null and are dropped.
                    public NativeExpressAd expressAd;

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        StringBuilder append = new StringBuilder().append("WPQQExpressAdLoader onADClicked() adPlacement = ");
                        append.append(adPlacement);
                        if (append.toString() == null) {
                            Intrinsics.checkParameterIsNotNull(append.toString(), "message");
                            throw null;
                        } else if (expressAd != null) {
                            expressAd.onAdClicked();
                        }
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                        StringBuilder append = new StringBuilder().append("WPQQExpressAdLoader loadAd() onAdCloseOverlay() adPlacement = ");
                        append.append(adPlacement);
                        if (append.toString() == null) {
                            Intrinsics.checkParameterIsNotNull(append.toString(), "message");
                            throw null;
                        }
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                        StringBuilder append = new StringBuilder().append("WPQQExpressAdLoader onADLeftApplication() adPlacement = ");
                        append.append(adPlacement);
                        if (append.toString() != null) {
                            return;
                        }
                        Intrinsics.checkParameterIsNotNull(null, "message");
                        throw null;
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        // The mark is cleared before the list is examined, so even an empty result
                        // frees the placement. A null or empty list ends here without calling
                        // adLoadListener.
                        NativeExpressAdLoader.this.placements.remove(adPlacement);
                        boolean z = true;
                        if (list != null) {
                            if (!list.isEmpty()) {
                                z = false;
                            }
                        }
                        if (!z) {
                            // keep the highest-paying ad first
                            if (list.size() > 1) {
                                // Example: views with eCPMs 30, 90 and 60 sort to 90, 60, 30, and
                                // the view with 90 is wrapped below. A single view skips sorting.
                                CollectionsKt.sortWith((List) list, new EcpmComparator());
                            }
                            // The load time in milliseconds becomes the wrapper's long id
                            // argument.
                            long time = System.currentTimeMillis();
                            NativeExpressADView nativeExpressADView = (NativeExpressADView) list.get(0);
                            WeakReference<Activity> weakReference = new WeakReference<>(activity);
                            // The wrapper is stored in the listener field so later render and
                            // click callbacks reach it, and it is then handed to the caller.
                            expressAd = new NativeExpressAd(adPlacement, NativeExpressAdLoader.this.vender, time, nativeExpressADView, weakReference);
                            adLoadListener.onAdLoaded(expressAd);
                        }
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        StringBuilder append = new StringBuilder().append("WPQQExpressAdLoader onNoAD() adPlacement = ");
                        append.append(adPlacement);
                        append.append(" errorCode:");
                        // Each error field is read only when adError is non-null. With a null
                        // adError the caller receives "WPQQExpressAdLoader onNoAD, errorCode:null,
                        // errorMsg:null".
                        append.append(adError != null ? Integer.valueOf(adError.getErrorCode()) : null);
                        append.append(", errorMsg:");
                        append.append(adError != null ? adError.getErrorMsg() : null);
                        if (append.toString() == null) {
                            Intrinsics.checkParameterIsNotNull(append.toString(), "message");
                            throw null;
                        }
                        // The mark is cleared before reporting, so a caller that requests the same
                        // placement again from inside onAdFailed is not refused.
                        NativeExpressAdLoader.this.placements.remove(adPlacement);
                        adLoadListener.onAdFailed(adPlacement, "WPQQExpressAdLoader onNoAD, errorCode:"
                                + (adError != null ? Integer.valueOf(adError.getErrorCode()) : null)
                                + ", errorMsg:" + (adError != null ? adError.getErrorMsg() : null));
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        StringBuilder append = new StringBuilder().append("WPQQExpressAdLoader onRenderSuccess() adPlacement = ");
                        append.append(adPlacement);
                        if (append.toString() == null) {
                            Intrinsics.checkParameterIsNotNull(append.toString(), "message");
                            throw null;
                        }
                        if (expressAd != null) {
                            expressAd.onAdClosed();
                        }
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        // A render failure becomes onAdError on the wrapper, with " onRenderFail"
                        // appended to the placement name.
                        if (expressAd != null) {
                            expressAd.onAdError(adPlacement + " onRenderFail");
                        }
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                    }
                };
                // The SDK constructor takes the listener, so the listener is built first. The id
                // looked up above and the activity given to loadAd are passed along.
                NativeExpressAD ad = new NativeExpressAD(activity, aDSize, "YOUR_QQ_APP_ID", s, listener);
                NativeExpressAD ad2 = ad;
                // Video options and the duration bounds are set on the SDK object before loadAD(1)
                // starts the request.
                VideoOption build = new VideoOption.Builder().setAutoPlayPolicy(1).setAutoPlayMuted(true).setDetailPageMuted(false).build();
                ad2.setVideoOption(build);
                ad2.setMinVideoDuration(0);
                ad2.setMaxVideoDuration(60);
                ad2.setVideoPlayPolicy(1);
                ad2.loadAD(1);
            }
        }
    }

    @Override
    public String getVender() {
        return vender;
    }
}
