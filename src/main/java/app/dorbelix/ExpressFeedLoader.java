/*
 * Shared loader that fills list rows with template feed ads. Callers add one callback per row to
 * listeners, with matching entries in positions and filled, and set needLoadCount. loadAd then
 * requests three ads at a time and appends them to loadedAds. Ad i goes to callback i for every
 * row that is still unfilled and now has an ad. Loading continues while fewer ads are held than
 * needLoadCount or the number of rows. An error or an empty result gets one retry before the
 * loader gives up. The cloud switch and an empty ad id both stop loading before any request is
 * made.
 */
package app.dorbelix;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

import app.cloudconfig.AdIdResolver;
import app.cloudconfig.ConfigUtils;
import c.e.a.log.sdk.BaseLogger;
import app.report.event.AdActionEvent;
import app.report.event.H5GameErrorEvent;
import c.e.a.util.core.AppContext;

public class ExpressFeedLoader {

    public TTAdNative adNative;

    public AdSlot adSlot;

    /**
     * Grows with every successful batch. Index i of this list goes to the row at index i of
     * listeners.
     */
    public List<TTNativeExpressAd> loadedAds = new ArrayList<>();

    /**
     * Index i pairs with positions, filled and loadedAds at the same index, so filled needs an
     * entry for every callback here.
     */
    public List<ExpressAdCallback> listeners = new ArrayList<>();

    // 需要加载的广告数量
    public int needLoadCount;

    // 存储展示位置
    public List<Integer> positions = new ArrayList<>();

    // 是否已被填充
    public List<Boolean> filled = new ArrayList<>();

    /**
     * Retries used in the current run of failed or empty loads. It resets to 0 after a success or
     * once the single retry is spent, so each run of failures gets one retry.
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
            BaseLogger.instance.debug("gamesdk_expressFeedAdM", "loadAd gameListAdSwitch is false");
            return;
        }
        // The id is read again on every call, but adSlot keeps the id from the call that built it.
        codeId = AdIdResolver.getGameListExpressFeedAdId();
        if (TextUtils.isEmpty(codeId)) {
            BaseLogger.instance.debug("gamesdk_expressFeedAdM", "loadAd gameListFeedId is empty");
            return;
        }
        if (adSlot == null) {
            // Width is the screen width in dp minus 30; a 360 dp screen gives 330 dp, the same
            // value used as the fallback.
            float widthDp = ConfigUtils.screenWidthDp(AppContext.context) - 30;
            // 测量到的宽度无效时使用默认值
            if (widthDp <= 0) {
                widthDp = 330f;
            }
            AdIdResolver.checkFullVideoAdReady();
            // The slot is built once, requests three ads per load and passes 0 as the express view
            // height.
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(widthDp, 0)
                    .setImageAcceptedSize(600, 150)
                    .setAdCount(3)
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
        BaseLogger.instance.debug("gamesdk_expressFeedAdM", "loadAd mCodeId:" + codeId + " mNeedLoadAdSize: " + needLoadCount);
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                loading = false;
                String tag = "gamesdk_expressFeedAdM";
                BaseLogger.instance.error(tag, "loadAd onError mTTAds.size: " + loadedAds.size() + " mTryAdTime: " + retryCount + " code: " + i + " message: " + s);
                // A retry happens only if none has been used yet and some rows still lack ads. For
                // example, with 4 callbacks and 3 ads a first error retries, and a second error
                // reports instead.
                if (retryCount < 1 && loadedAds.size() < listeners.size()) {
                    retryCount++;
                    loadAd();
                } else {
                    retryCount = 0;
                    // 重试后仍失败时上报
                    new AdActionEvent()
                            .reportAdAction("", codeId, "", (byte) 21,
                                    "游戏列表信息流", "游戏列表信息流", "模板信息流", "穿山甲");
                    H5GameErrorEvent.reportError("onError-游戏列表信息流", i, s);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                loading = false;
                // An empty result starts a new request at once, limited by retryCount as in
                // onError.
                if (list == null || list.size() == 0) {
                    BaseLogger.instance.debug("gamesdk_expressFeedAdM", "loadAd onFeedAdLoad empty ad");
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
                if (ConfigUtils.isWriteLogEnabled()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("loadAd onFeedAdLoad size: ").append(list.size()).append(" total: ");
                    sb.append(loadedAds.size());
                    BaseLogger.instance.debug("gamesdk_expressFeedAdM", sb.toString());
                }
                int adsSize = loadedAds.size();
                int sSize = listeners.size();
                if (sSize > 0) {
                    // Ads and rows are matched by index. With 5 ads and 3 rows, rows 0 to 2 get
                    // ads 0 to 2. With 2 ads and 3 rows, only rows 0 and 1 are bound and row 2
                    // waits for a later batch. The filled flags keep a row from being bound twice
                    // when more batches arrive.
                    for (int i = 0; i < adsSize && i < sSize; i++) {
                        if (!filled.get(i)) {
                            if (ConfigUtils.isWriteLogEnabled()) {
                                BaseLogger.instance.info("gamesdk_expressFeedAdM", "updateAd position: " + positions.get(i) + " size: " + adsSize);
                            }
                            listeners.get(i).bindAd(loadedAds.get(i));
                            filled.set(i, true);
                        }
                    }
                }
                // Another request follows while the pool is smaller than needLoadCount or the row
                // count. For example, needLoadCount 6 with 3 ads loaded triggers one more request.
                if (adsSize < needLoadCount || adsSize < sSize) {
                    loadAd();
                }
            }
        });
    }

    public ExpressFeedLoader() {

    }

    public static ExpressFeedLoader INSTANCE;

    /**
     * Creates the shared instance on first use. The second check inside the lock stops two threads
     * from each creating one.
     */
    public static ExpressFeedLoader getInstance() {
        if (INSTANCE == null) {
            synchronized (ExpressFeedLoader.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ExpressFeedLoader();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Implemented once per row. bindAd receives the ad picked for that row's index.
     */
    public interface ExpressAdCallback {
        void bindAd(TTNativeExpressAd ad);
    }
}
