// Stand-in for the Pangle (TT) ad loader: every request for a code id "loads" at once (on the main
// thread, as the SDK answers) with ads that show a plain placeholder; no network. A request made
// before TTAdSdk.init or without a code id fails through onError.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.qq.e.comm.StubAds;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    /** Null when the request can be served, else the reason it fails. */
    private static String refusal(AdSlot slot) {
        if (TTAdSdk.config == null) {
            return "sdk not initialized";
        }
        if (slot == null || slot.codeId == null || slot.codeId.isEmpty()) {
            return "code id is empty";
        }
        return null;
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        final String refusal = refusal(slot);
        StubAds.MAIN.post(() -> {
            if (refusal != null) {
                listener.onError(40000, refusal);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                ads.add(new TTNativeExpressAd(context));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        final String refusal = refusal(slot);
        StubAds.MAIN.post(() -> {
            if (refusal != null) {
                listener.onError(40000, refusal);
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                ads.add(new TTFeedAd());
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        final String refusal = refusal(slot);
        StubAds.MAIN.post(() -> {
            if (refusal != null) {
                listener.onError(40000, refusal);
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.rewardName, slot.rewardAmount));
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        final String refusal = refusal(slot);
        StubAds.MAIN.post(() -> {
            if (refusal != null) {
                listener.onError(40000, refusal);
                return;
            }
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        final String refusal = refusal(slot);
        StubAds.MAIN.post(() -> {
            if (refusal != null) {
                listener.onError(40000, refusal);
                return;
            }
            listener.onSplashAdLoad(new TTSplashAd(context));
        });
    }
}
