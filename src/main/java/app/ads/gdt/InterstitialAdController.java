/*
 * Loads and shows one interstitial ad from the ad library for a game activity, tracking load state
 * in adState and any pending show in displayStatus. loadAd stores the ids, replaces any earlier
 * InterstitialAD and starts a load. The listener records the outcome and completes a show asked
 * for during loading. After the ad closes, it restores full screen and loads the next ad. showAd
 * shows a loaded ad, waits while loading, or reloads after a failure.
 */
package app.ads.gdt;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import app.report.event.AdActionEvent;
import c.e.a.util.core.DeviceUtils;

import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;

public class InterstitialAdController {
    public String appId;
    public String codeId;
    public String gameName;
    public String gameId;

    // 展示状态：1 已展示，2 加载完成后展示，3 未展示
    public int displayStatus = 3;
    // 加载状态：1 加载中，2 加载成功，3 加载失败
    public int adState;

    public InterstitialAD interstitialAD;
    public Activity activity;

    public InterstitialAdController(Activity activity) {
        this.activity = activity;
    }

    public boolean showAd() {

        // While loading, true is returned, and displayStatus 2 makes onADReceive call showAd again
        // when the ad arrives.
        if (adState == 1) {
            displayStatus = 2;
            return true;
        } else if (interstitialAD == null || adState == 3) {
            displayStatus = 3;
            loadAd(appId, codeId, gameName, gameId);
            return false;
        } else {
            try {
                // Marking it shown before show() clears any pending deferred show.
                displayStatus = 1;
                interstitialAD.show();
                reportEvent((byte) 1);
                Log.i("gamesdk_gdtInter", "showAd success");
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        }
    }

    //**event report**//
    public final void reportEvent(byte eventId) {
        AdActionEvent adActionEvent = new AdActionEvent();
        adActionEvent.reportAdAction(gameName, codeId, "", eventId, "游戏内插屏", gameName, "模板插屏", "优量汇");
    }

    public void loadAd(String appId, String codeId, String gameName, String gameId) {
        Log.i("gamesdk_gdtInter", "loadAd");
        this.appId = appId;
        this.codeId = codeId;
        this.gameName = gameName;
        this.gameId = gameId;
        // The ids are stored before this check, so later retries from showAd and onADClosed reuse
        // them. Empty ids leave the current ad and adState untouched.
        if (TextUtils.isEmpty(this.appId) || TextUtils.isEmpty(this.codeId)) {
            Log.i("gamesdk_gdtInter", "loadAd param error and mAppId: " + appId + " mCodeId: " + codeId);
            return;
        }
        // The old ad is destroyed and dropped before a new one is made, keeping a single live
        // InterstitialAD.
        if (interstitialAD != null) {
            interstitialAD.destroy();
            interstitialAD = null;
        }
        interstitialAD = new InterstitialAD(activity, this.appId, this.codeId);
        interstitialAD.setADListener(new AbstractInterstitialADListener() {

            @Override
            public void onNoAD(AdError error) {
                Log.i("gamesdk_gdtInter", String.format("Inter onNoAD，adPostId = %s, eCode = %d, eMsg = %s",
                        InterstitialAdController.this.codeId, error.getErrorCode(), error.getErrorMsg()));
                // Marking the failure makes the next showAd start a reload instead of showing.
                adState = 3;
                reportEvent((byte) 21);
            }

            @Override
            public void onADReceive() {
                Log.i("gamesdk_gdtInter", "onADReceive");
                adState = 2;
                if (displayStatus == 2) {
                    showAd();
                }
            }

            @Override
            public void onADClosed() {
                Log.i("gamesdk_gdtInter", "onADClosed");
                // 关闭后恢复全屏并隐藏导航栏，再预加载下一个
                if (activity != null) {
                    // Window flags are changed only on an activity that is still there and not
                    // finishing.
                    if (!activity.isFinishing()) {
                        activity.getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }
                DeviceUtils.hideNavigationBar(activity);
                // Reloads with this controller's fields, which hold the ids from the latest
                // loadAd, so the next showAd finds an ad that is loading or ready.
                loadAd(InterstitialAdController.this.appId, InterstitialAdController.this.codeId,
                        InterstitialAdController.this.gameName, InterstitialAdController.this.gameId);
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
                Log.i("gamesdk_gdtInter", "onADClicked");
                reportEvent((byte) 2);
            }
        });
        // Set after the listener is attached and just before loadAD, so the state is already
        // loading when callbacks arrive.
        adState = 1;
        interstitialAD.loadAD();
    }

}
