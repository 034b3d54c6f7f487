/*
 * Shared loader that fills list rows with self-rendered feed ads. Callers add one callback per row
 * to listeners, with matching entries in positions and filled, and set needLoadCount. loadAd then
 * requests three ads at a time, appends them to loadedAds, and gives ad i to callback i for each
 * unfilled row that now has an ad. It keeps requesting while it holds fewer ads than needLoadCount
 * or the row count. An error or an empty result gets one retry before the loader gives up. The
 * cloud switch and an empty ad id both stop loading before any request.
 */
package app.dorbelix;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.ArrayList;
import java.util.List;

import app.cloudconfig.AdIdResolver;
import app.cloudconfig.ConfigUtils;
import c.e.a.log.sdk.BaseLogger;
import app.report.event.AdActionEvent;
import app.report.event.H5GameErrorEvent;
import c.e.a.util.core.AppContext;

public class FeedAdLoader {

    public TTAdNative adNative;

    // 信息流Adslot
    public AdSlot adSlot;

    /**
     * Grows with every successful batch. Index i of this list goes to the row at index i of
     * listeners.
     */
    public List<TTFeedAd> loadedAds = new ArrayList<>();

    /**
     * Index i pairs with positions, filled and loadedAds at the same index, so filled needs an
     * entry for every callback.
     */
    public List<FeedAdCallback> listeners = new ArrayList<>();

    // 需要加载的广告数量
    public int needLoadCount;

    // 存储展示位置
    public List<Integer> positions = new ArrayList<>();

    // 是否已被填充
    public List<Boolean> filled = new ArrayList<>();

    /**
     * Retries used in the current run of failed or empty loads. It resets after a success or once
     * the single retry is spent.
     */
    public int retryCount = 0;

    public String codeId;

    /**
     * True only while a request is outstanding. Both listener callbacks clear it, and so does the
     * start of every loadAd call.
     */
    public boolean loading = false;

    public void loadAd() {
        // Cleared first so that any early return below leaves it false.
        loading = false;
        // 不展示信息流
        if (!ConfigUtils.getCloudConfig("", "game_list_ad_switch", true, boolean.class)) {
            BaseLogger.instance.debug("gamesdk_ttListFeedAdM", "loadAd gameListAdSwitch is false");
            return;
        }
        // The id is read again on every call, but adSlot keeps the id from the call that built it.
        codeId = AdIdResolver.getGameListFeedAdId();
        if (TextUtils.isEmpty(codeId)) {
            BaseLogger.instance.debug("gamesdk_ttListFeedAdM", "loadAd gameListFeedId is empty");
            return;
        }
        if (adSlot == null) {
            // Built once: three ads per request, a 600 by 150 image size, and fixed reward and
            // user fields.
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(600, 150)
                    .setRewardName("金币")
                    .setRewardAmount(3)
                    .setAdCount(3)
                    .setUserID("user123")
                    .build();
        }
        if (adNative == null) {
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(AppContext.context);
            } catch (Exception e) {
                e.printStackTrace();
                H5GameErrorEvent.reportError("createAdNative-游戏列表信息流", 0, e.getMessage());
            }
            if (adNative == null) {
                return;
            }
        }
        loading = true;
        BaseLogger.instance.debug("gamesdk_ttListFeedAdM", "loadAd mCodeId:" + codeId + " mNeedLoadAdSize: " + needLoadCount);
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                loading = false;
                BaseLogger.instance.error("gamesdk_ttListFeedAdM", "loadAd onErrormTTAds.size: " + loadedAds.size() + " mTryAdTime: " + retryCount + " code: " + i + " message: " + s);
                // A retry happens only if none has been used and some rows still lack ads. For
                // example, with 4 callbacks and 3 ads a first error retries and a second one
                // reports.
                if (retryCount < 1 && loadedAds.size() < listeners.size()) {
                    retryCount++;
                    loadAd();
                } else {
                    retryCount = 0;
                    // 重试后仍失败时上报
                    new AdActionEvent()
                            .reportAdAction("", codeId, "", (byte) 21,
                                    "游戏列表信息流", "游戏列表信息流", "信息流", "穿山甲");
                    H5GameErrorEvent.reportError("onError-游戏列表信息流", i, s);
                }

            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                loading = false;
                // An empty result starts a new request at once, and retryCount limits this path to
                // one retry.
                if (list == null || list.size() == 0) {
                    BaseLogger.instance.debug("gamesdk_ttListFeedAdM", "loadAd onFeedAdLoad empty ad");
                    if (retryCount < 1) {
                        retryCount++;
                        loadAd();
                    } else {
                        retryCount = 0;
                    }
                    return;
                }
                // A non-empty batch resets the retry count, so the next failure gets a fresh
                // retry.
                retryCount = 0;
                loadedAds.addAll(list);
                BaseLogger.instance.debug("gamesdk_ttListFeedAdM", "loadAd onFeedAdLoad size: " + list.size() + " total: " + loadedAds.size());
                int adsSize = loadedAds.size();
                int sSize = listeners.size();
                if (sSize > 0) {
                    // Rows and ads are matched by index up to the shorter list. With 2 ads and 3
                    // rows, row 2 waits for a later batch, and filled stops rows 0 and 1 from
                    // being bound again.
                    for (int i = 0; i < adsSize && i < sSize; i++) {
                        if (!filled.get(i)) {
                            BaseLogger.instance.info("gamesdk_ttListFeedAdM", "updateAd position: " + positions.get(i) + " size: " + adsSize);
                            listeners.get(i).bindAd(loadedAds.get(i));
                            filled.set(i, true);
                        }
                    }
                }
                // Loads again while the pool is smaller than needLoadCount or the row count. For
                // example, 3 ads for 4 rows triggers another request.
                if (adsSize < needLoadCount || adsSize < sSize) {
                    loadAd();
                }
            }
        });
    }

    public FeedAdLoader() {

    }

    public static FeedAdLoader INSTANCE;

    /**
     * Creates the shared instance on first use. The second check inside the lock stops two threads
     * from each creating one.
     */
    public static FeedAdLoader getInstance() {
        if (INSTANCE==null) {
            synchronized (FeedAdLoader.class) {
                if (INSTANCE==null) {
                    INSTANCE = new FeedAdLoader();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Implemented once per row. bindAd receives the ad picked for that row's index.
     */
    public interface FeedAdCallback {
        void bindAd(TTFeedAd ad);
    }
}
