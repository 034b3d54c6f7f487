package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ad.base.InterstitialAdManager;
import app.ad.core.RewardVideoAdManager;
import app.ad.express.ExpressAd;
import app.ad.express.ExpressAdManager;
import app.ad.splash.SplashAdManager;
import app.ads.gdt.GdtGameAd;
import app.dorbelix.ad.ConfigCache;
import app.ui.ad.AdDialog;

import cn.torlador.idol.R;
import cn.torlador.idol.Start;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.game.sdk.ad.FullScreenCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Ad jobs: express, chance-dialog, rewarded, interstitial and in-game ads through the app's managers. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    Activity activity;
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // the ads are set up by the app's start (WPApplication.onCreate)
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void run(int seconds) throws InterruptedException {
        Start.idle(seconds * 1000);
    }

    @Test
    public void expressAdLoadsIntoContainerAndReportsShowAndClick() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ExpressAdManager.INSTANCE.loadAd("AD_PLACEMENT_CHECK_IN", new app.ad.express.AdLoadListener() {
            public void onAdLoaded(ExpressAd ad) {
                events.add("loaded " + ad.vender);
                ad.show(container, new app.ad.express.AdListener() {
                    public void onAdClicked() { events.add("clicked"); }
                    public void onAdClosed() { events.add("shown"); }
                    public void onAdError(String message) { events.add("error"); }
                }, activity);
            }

            public void onAdFailed(String placement, String message) { events.add("failed " + message); }
        }, activity);
        run(1);
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        assertEquals(List.of("loaded TT", "shown", "clicked"), events);
    }

    @Test
    public void chanceDialogShowsCountAndAdAndUnlocksCloseAfterCountdown() throws Exception {
        AdDialog dialog = new AdDialog(activity, 2);
        dialog.show();
        run(1);
        assertEquals("2", ((TextView) dialog.findViewById(R.id.chanceCountTv)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.container).getVisibility());
        assertEquals(1, ((FrameLayout) dialog.findViewById(R.id.adContainer)).getChildCount());
        Button close = dialog.findViewById(R.id.closeButton);
        assertFalse(close.isClickable());
        run(3);
        assertTrue(close.isClickable());
        close.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rewardVideoGrantsRewardWhenWatchedToTheEnd() throws Exception {
        RewardVideoAdManager.instance.loadAd("AD_PLACEMENT_REWARD_VIDEO_NEW", new app.ad.core.AdLoadListener() {
            public void onAdLoaded(app.ad.core.Ad ad) {
                ad.show(new app.ad.core.AdShowListener() {
                    public void onAdShow() { events.add("show"); }
                    public void onAdClose() { events.add("close"); }
                    public void onAdClicked() { events.add("click"); }
                    public void onAdImpression() { events.add("reward"); }
                    public void onAdShowFailed(String message) { events.add("failed"); }
                    public void onVideoComplete() { events.add("complete"); }
                }, activity);
            }

            public void onAdLoadFailed(String placement, String message) { events.add("load failed"); }
        }, activity);
        run(1);
        assertEquals(List.of("show"), events);
        run(5);
        Start.video.get().finish();
        run(1);
        assertEquals(List.of("show", "complete", "reward", "close"), events);
    }

    @Test
    public void interstitialComesFromThePoolAndReportsClickAndDismiss() throws Exception {
        String placement = "AD_PLACEMENT_DONE_PAGE_NEW";
        assertFalse(InterstitialAdManager.INSTANCE.hasPooledAd(placement));
        InterstitialAdManager.INSTANCE.preloadAd(placement, activity);
        run(1);
        assertTrue(InterstitialAdManager.INSTANCE.hasPooledAd(placement));
        InterstitialAdManager.INSTANCE.loadAd(placement, new app.ad.base.AdLoadCallback() {
            public void onAdLoaded(app.ad.base.Ad ad) {
                ad.show(new app.ad.base.AdListener() {
                    public void onAdShow() { events.add("show"); }
                    public void onAdClicked() { events.add("click"); }
                    public void onAdDismiss() { events.add("dismiss"); }
                    public void onRenderFail(View view, String message, int code) { events.add("fail"); }
                }, activity);
            }

            public void onAdFailed(String placement, String message) { events.add("failed"); }
        }, activity);
        run(1);
        Dialog page = ShadowDialog.getLatestDialog();
        withText(page.getWindow().getDecorView(), "广告").performClick();
        page.dismiss();
        run(1);
        assertEquals(List.of("show", "click", "dismiss"), events);
    }

    /** A loader that fails first leaves the splash waiting for the loader still loading, whose ad it then takes. */
    @Test
    public void splashTakesTheAdOfALoaderStillLoadingWhenAnotherFails() throws Exception {
        SplashAdManager.pool.adsByPlacement.clear();
        SplashAdManager.loaders.set(1, new app.ad.splash.AdLoader(activity) { // after TT's, in place of QQ's
            public void load(String placement, app.ad.splash.AdLoadCallback callback, Activity a) {
                callback.onAdLoadFailed(placement, "no ad");
            }
        });
        SplashAdManager.INSTANCE.loadAd("AD_PLACEMENT_SPLASH", new app.ad.splash.AdLoadCallback() {
            public void onAdLoaded(app.ad.splash.SplashAd ad) { events.add("loaded " + ad.vendor); }
            public void onAdLoadFailed(String placement, String message) { events.add("failed"); }
        }, activity);
        run(1);
        assertEquals(List.of("loaded TT"), events);
    }

    @Test
    public void gameScreenAdsShowBannerAndRewardVideo() throws Exception {
        Start.until(() -> ConfigCache.gameSdkInfo != null); // the ids come from the server's game info
        GameInfo game = new GameInfo();
        game.setName("game");
        game.setGameId("g1");
        FrameLayout bannerContainer = new FrameLayout(activity);
        activity.setContentView(bannerContainer);
        GdtGameAd gameAd = new GdtGameAd();
        gameAd.init(activity, game, bannerContainer, null);
        gameAd.loadBannerAd();
        gameAd.loadRewardAd();
        run(1);
        assertTrue(gameAd.showBannerAd());
        assertEquals(1, bannerContainer.getChildCount());
        assertTrue(gameAd.showRewardAd(new FullScreenCallback() {
            public void setPlatform(String platform) { events.add(platform); }
            public void onAdShow() { events.add("show"); }
            public void onAdClick() { events.add("click"); }
            public void onAdVideoBarClick() { events.add("bar"); }
            public void onAdClose() { events.add("close"); }
            public void onVideoComplete() { events.add("complete"); }
            public void onSkippedVideo() { events.add("skip"); }
            public void onAdError() { events.add("error"); }
        }));
        run(6);
        Start.video.get().finish();
        run(1);
        assertEquals(List.of("优量汇", "show", "complete", "close"), events);
    }
}
