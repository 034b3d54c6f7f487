/*
 * Loads one banner from the ad library and shows it in a given container for a game. loadBanner
 * stores the ids, replaces any earlier BannerView and starts a load; its listener records the
 * result in adState and, if a show was asked for during loading, shows the banner once it arrives.
 * showBanner uses adState to decide whether to show now, wait or reload. reportEvent tags shows,
 * clicks and failures with the game name and code id.
 */
package app.ads.gdt;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.cloudconfig.ConfigUtils;
import app.report.event.AdActionEvent;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

public class BannerAd {
    public String appId;
    public String codeId;
    public String gameName;
    public String gameId;
    // 展示状态：1 已展示，2 加载完成后展示，3 未展示
    public int displayStatus = 3;
    /**
     * Holds 0 until the first loadBanner call that passes the id check sets it to 1.
     */
    public int adState;   //Banner当前状态，是否开始拉去广告和拉取广告是否结束（1 加载中，2 加载成功，3 加载失败）
    public Activity activity;//展示banner的activity上下文
    public BannerView bannerView;

    public ViewGroup container;

    public BannerAd(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * show banner
     */
    public boolean showBanner() {
        // Without a container nothing can be shown, so the request is dropped and marked as not
        // shown.
        if (container == null) {
            displayStatus = 3;
            return false;
        }
        // While loading, the show is deferred: displayStatus 2 makes onADReceiv call showBanner
        // again. True is returned because the banner is expected to appear.
        if (adState == 1) {
            displayStatus = 2;
            return true;
        } else if (adState == 3) {
            displayStatus = 3;
            loadBanner(appId, codeId, gameName, gameId);
            return false;
        }

        try {
            displayStatus = 1;

            // Earlier content is cleared so that the container holds only this banner view.
            container.removeAllViews();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bannerView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The size is fixed at 320 by 80 dp, converted to pixels, while the top margin of 90
            // is in raw pixels, not dp.
            layoutParams.height = ConfigUtils.dpToPx(activity, 80.0F);
            layoutParams.width = ConfigUtils.dpToPx(activity, 320.0F);
            layoutParams.setMargins(0, 90, 0, 0);
            bannerView.setLayoutParams(layoutParams);
            container.addView(bannerView);
            container.setVisibility(View.VISIBLE);
            reportEvent((byte) 1);
            Log.i("gamesdk_gdtBanner", "showAd success");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //**event report**//
    public final void reportEvent(byte eventId) {
        AdActionEvent adActionEvent = new AdActionEvent();
        adActionEvent.reportAdAction(gameName, codeId, "", eventId, "模板banner", gameName, "模板banner", "优量汇");
    }

    public void loadBanner(String appId, String codeId, String gameName, String gameId) {
        Log.i("gamesdk_gdtBanner", "loadAd");
        this.appId = appId;
        this.codeId = codeId;
        this.gameName = gameName;
        this.gameId = gameId;
        // The ids are stored before the check, so a later retry from showBanner reuses them. With
        // an empty app or code id nothing loads and adState keeps its old value.
        if (TextUtils.isEmpty(this.appId) || TextUtils.isEmpty(this.codeId)) {
            Log.i("gamesdk_gdtBanner", "loadAd param error and mAppId: " + appId + " mCodeId: " + codeId);
            return;
        }
        adState = 1;
        // The old view is destroyed before a new one replaces it, so each controller keeps one
        // live BannerView.
        if (bannerView != null) {
            bannerView.destroy();
        }
        bannerView = new BannerView(this.activity, ADSize.BANNER, this.appId, this.codeId);
        bannerView.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                Log.i("gamesdk_gdtBanner", String.format("Banner onNoAD，eCode = %d, eMsg = %s",
                        error.getErrorCode(), error.getErrorMsg()));
                // Marking the failure makes the next showBanner start a reload instead of trying
                // to show.
                adState = 3;
                reportEvent((byte) 21);
            }

            @Override
            public void onADReceiv() {
                Log.i("gamesdk_gdtBanner", "onADReceiv");
                adState = 2;
                // Completes a show that showBanner deferred while the banner was loading.
                if (displayStatus == 2) {
                    showBanner();
                }
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
                Log.i("gamesdk_gdtBanner", "onADClicked");
                reportEvent((byte) 2);
            }
        });
        bannerView.loadAD();
    }

}
