/*
 * Provides an activity-bound helper for a task module. It asks for usage-access permission through
 * a PermissionDialog and obtains CoinManager and AdManager from the TMSDK ManagerCreator, first
 * initialising TMSDKContext when AdSdk is not yet initialized. It also builds the CoinRequestInfo
 * identity. The constructor writes four endpoint URLs into static SgConstant fields, so other
 * readers of SgConstant see them once any instance exists. The three sendMonitor overloads share a
 * base query of app id, IMEI, user id, report type, JSON ad entity, task type, result and order
 * id, each adding its own extras. They encrypt it with Crypto and post it as one "sign" parameter.
 * uploadErrorCode posts a map whose keys depend on the request type. Server responses are only
 * logged.
 */
package com.drabevia.sdk.mduisdk.shouguan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import c.e.a.util.core.ClickUtils;
import com.google.gson.Gson;
import ad.init.AdSdk;
import ad.init.PermissionDialog;
import ad.init.ResultCallback;
import ad.init.util.AppUtils;
import ad.init.util.Crypto;
import ad.init.util.Logger;
import ad.init.util.Notifier;
import ad.init.util.PrefsHelper;
import ad.init.util.ToastUtil;

import com.drabevia.sdk.mduisdk.TipActivity;
import com.tmsdk.AbsTMSConfig;
import com.tmsdk.ManagerCreator;
import com.tmsdk.TMSDKContext;
import com.tmsdk.module.ad.AdManager;
import com.tmsdk.module.ad.StyleAdEntity;
import com.tmsdk.module.coin.CoinManager;
import com.tmsdk.module.coin.CoinRequestInfo;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ShougunaUtil {

    public Activity mActivity;
    /**
     * Held as a field so the nested callbacks in requestUsagesPermission can reach the same dialog
     * after it is shown.
     */
    public PermissionDialog dialog;
    public static final String TAG = "CpaWebActivity";


    /**
     * Rewrites the static SgConstant URLs on every construction; the values are the same each
     * time.
     */
    public ShougunaUtil(Activity activity) {
        mActivity = activity;
        SgConstant.USER_TASK_URL = "https://ad.adplatform.example/api/sgtask/usertask";
        SgConstant.MONITOR_URL = "https://ad.adplatform.example/api/sgtask/monitor";
        SgConstant.SUBMIT_TASK_URL = "https://ad.adplatform.example/api/sgtask/submitbatchtask";
        SgConstant.ORDER_OK_URL = "https://ad.adplatform.example/api/sgtask/orderok";
    }

    /**
     * Shows the dialog only on Lollipop or later, when AppUtils.canInstall is true and the
     * permission is not yet granted; otherwise it does nothing. The first confirm re-checks both
     * conditions, since they may change while the dialog is open. It then opens the usage-access
     * settings screen plus either TipActivity or a notification posted to the main thread. A
     * second confirm only checks the permission, toasts if it is still missing, and dismisses.
     */
    public void requestUsagesPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && AppUtils.canInstall(mActivity) && !AppUtils.isPermissionGranted(mActivity)) {

            String appName = PrefsHelper.getInstance(mActivity).prefs.getString("app_name", "");
            String iconUrl = PrefsHelper.getInstance(mActivity).prefs.getString("iconUrl", "");
            dialog = new PermissionDialog(mActivity, null, "请开启" + appName + "有权查看使用情况权限", new PermissionDialog.SureCallback() {
                @Override
                public void onSure() {
                    if (AppUtils.canInstall(mActivity) && !AppUtils.isPermissionGranted(mActivity)) {

                        mActivity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));

                        // An unset "guideEnable" counts as "1", so TipActivity is the default
                        // path.
                        String guideEnable = PrefsHelper.getInstance(mActivity).prefs.getString("guideEnable", "1");
                        if ("1".equals(guideEnable)) {
                            Intent tipIntent = new Intent(mActivity, TipActivity.class);
                            tipIntent.putExtra("name", appName);
                            mActivity.startActivity(tipIntent);
                        } else {
                            String msg = "请找到 [" + appName + "] 应用，并开启权限";
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    new Notifier(mActivity.getApplicationContext()).show(10000, msg);
                                }
                            });
                        }
                        // The button label changes 1200 ms after the settings screen opens, while
                        // the listener below is swapped at once, not after that delay.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.setDownloadText("设置好了");
                            }
                        }, 1200);
                        dialog.listener = new PermissionDialog.SureCallback() {
                            @Override
                            public void onSure() {
                                // The dialog is dismissed whether or not the permission is
                                // granted; the toast is the only difference.
                                if (!AppUtils.isPermissionGranted(mActivity)) {
                                    ToastUtil.show(mActivity, "还没有设置好哦");
                                    dialog.dismiss();
                                }
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel() {
                            }
                        };
                    }
                }

                @Override
                public void onCancel() {

                }
            });

            dialog.show(dialog.describe, iconUrl);
        }
    }

    /**
     * TMSDKContext is initialised only when AdSdk reports it is not initialized. Any exception
     * from ManagerCreator is printed and null is returned, so callers must handle a null manager.
     */
    public CoinManager getCoinManager(Context context) {
        if (!AdSdk.getInstance(context).initialized) {
            TMSDKContext.init(context.getApplicationContext(), new AbsTMSConfig() {
                @Override
                public String getServerAddress() {
                    return "mazu.3g.qq.com";
                }
            });
        }

        CoinManager coinManager = null;
        try {
            coinManager = (CoinManager) ManagerCreator.getManager(CoinManager.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return coinManager;
    }

    public CoinRequestInfo getCoinInfo() {
        CoinRequestInfo coinRequestInfo = new CoinRequestInfo();
        //用于标识用户身份
        coinRequestInfo.accountId = "" + PrefsHelper.getInstance(mActivity).getInt("account_id");
        // Read at call time, so the request uses whatever SG_LOGIN_KEY holds when this method
        // runs.
        coinRequestInfo.loginKey = SgConstant.SG_LOGIN_KEY;
        coinRequestInfo.versionCode = 1;

        coinRequestInfo.productId = 8002;
        return coinRequestInfo;
    }


    /**
     * init() runs on every call. If getManager fails or returns null, the exception is caught and
     * null is returned.
     */
    public AdManager getAdManager() {
        AdManager adManager = null;
        try {
            adManager = (AdManager) ManagerCreator.getManager(AdManager.class);
            adManager.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adManager;
    }

    /**
     * Values are joined unescaped into the plain text; only the encrypted result is URL-encoded
     * before posting. Gson turns a null adEntity into the text "null", and "video" is always "1".
     */
    public void sendMonitor(String reportType, StyleAdEntity adEntity, int taskType, String result, String orderId) {
        String cid = PrefsHelper.getInstance(mActivity).getString("app_id");
        String imei = ClickUtils.getImei(mActivity);
        String cuid = PrefsHelper.getInstance(mActivity).getString("user_id");
        StringBuilder sBuilder = new StringBuilder();
        Gson jsonParser = new Gson();

        sBuilder.append("cid=").append(cid)
                .append("&imei=").append(imei)
                .append("&cuid=").append(cuid)
                .append("&reportType=").append(reportType)
                .append("&AdEntity=").append(jsonParser.toJson(adEntity))
                .append("&taskType=").append(taskType)
                .append("&AdAppReportResult=").append(result)
                .append("&order_id=").append(orderId)
                .append("&video=").append("1");

        // The whole query is encrypted, so the server receives only sign and sdkversion as
        // readable parameters.
        String content = Crypto.encrypt(sBuilder.toString());
        String url = "sign=" + URLEncoder.encode(content) + "&sdkversion=" + "2.3.3.11";
        ClickUtils.post(SgConstant.MONITOR_URL, url, new ResultCallback() {
            @Override
            public void onFailure(String err) {
                Logger.log(TAG, "sendMonitor onFailure response:" + err, 'e');
            }

            @Override
            public void onSuccess(String result) {
                Logger.log(TAG, "sendMonitor onSuccess response:" + result, 'e');
            }
        });
    }

    /**
     * Same report as the first overload, with fromClose and toNewPage appended after video; those
     * two plus reportType are also logged before sending.
     */
    public void sendMonitor(String reportType, StyleAdEntity adEntity, int taskType, String result, String fromClose, String toNewPage, String orderId) {
        Logger.log(TAG, "reportType:" + reportType + "   fromClose:" + fromClose + "   toNewPage:" + toNewPage, 'e');
        String cid = PrefsHelper.getInstance(mActivity).getString("app_id");
        String imei = ClickUtils.getImei(mActivity);
        String cuid = PrefsHelper.getInstance(mActivity).getString("user_id");
        StringBuilder sBuilder = new StringBuilder();
        Gson jsonParser = new Gson();

        sBuilder.append("cid=").append(cid)
                .append("&imei=").append(imei)
                .append("&cuid=").append(cuid)
                .append("&reportType=").append(reportType)
                .append("&AdEntity=").append(jsonParser.toJson(adEntity))
                .append("&taskType=").append(taskType)
                .append("&AdAppReportResult=").append(result)
                .append("&order_id=").append(orderId)
                .append("&video=").append("1")
                .append("&fromClose=").append(fromClose)
                .append("&toNewPage=").append(toNewPage);

        String content = Crypto.encrypt(sBuilder.toString());
        String url = "sign=" + URLEncoder.encode(content) + "&sdkversion=" + "2.3.3.11";
        ClickUtils.post(SgConstant.MONITOR_URL, url, new ResultCallback() {
            @Override
            public void onFailure(String err) {
                Logger.log(TAG, "sendMonitor onFailure response:" + err, 'e');
            }

            @Override
            public void onSuccess(String result) {
                Logger.log(TAG, "sendMonitor onSuccess response:" + result, 'e');
            }
        });
    }

    /**
     * Same report as the first overload, with the integers io and ioReportDelay appended as "io"
     * and "io_report_delay".
     */
    public void sendMonitor(String reportType, StyleAdEntity adEntity, int taskType, String result, String orderId, int io, int ioReportDelay) {
        String cid = PrefsHelper.getInstance(mActivity).getString("app_id");
        String imei = ClickUtils.getImei(mActivity);
        String cuid = PrefsHelper.getInstance(mActivity).getString("user_id");
        StringBuilder sBuilder = new StringBuilder();
        Gson jsonParser = new Gson();

        sBuilder.append("cid=").append(cid)
                .append("&imei=").append(imei)
                .append("&cuid=").append(cuid)
                .append("&reportType=").append(reportType)
                .append("&AdEntity=").append(jsonParser.toJson(adEntity))
                .append("&taskType=").append(taskType)
                .append("&AdAppReportResult=").append(result)
                .append("&order_id=").append(orderId)
                .append("&video=").append("1")
                .append("&io=").append(io)
                .append("&io_report_delay=").append(ioReportDelay);

        String content = Crypto.encrypt(sBuilder.toString());
        String url = "sign=" + URLEncoder.encode(content) + "&sdkversion=" + "2.3.3.11";
        ClickUtils.post(SgConstant.MONITOR_URL, url, new ResultCallback() {
            @Override
            public void onFailure(String err) {
                Logger.log(TAG, "sendMonitor onFailure response:" + err, 'e');
            }

            @Override
            public void onSuccess(String result) {
                Logger.log(TAG, "sendMonitor onSuccess response:" + result, 'e');
            }
        });
    }

    /**
     * Common keys are always set. "sgtask.submitbatchtask" adds order and display data with item
     * as task_type. "sgtask.orderok" adds the same order data plus openTime. "sgtask.gettasks"
     * adds the same identity values that getCoinInfo uses. Any other type sends only the common
     * keys and ErrorCode. Unlike sendMonitor, nothing is encrypted here before ClickUtils.postMap.
     */
    public void uploadErrorCode(int erroCode, String type, String item, String orderId, int valut_time, String mUniqueKey,int openTime) {
        String cid = PrefsHelper.getInstance(mActivity).getString("app_id");
        String imei = ClickUtils.getImei(mActivity);
        String cuid = PrefsHelper.getInstance(mActivity).getString("user_id");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", type);
        params.put("cid", cid);
        params.put("imei", imei);
        params.put("cuid", cuid);
        // A fixed class-name string, not the class of mActivity.
        params.put("url_activity", "com.drabevia.sdk.mduisdk.shouguan.CpaWebNewActivity");
        params.put("accountId", "" + PrefsHelper.getInstance(mActivity).getInt("account_id"));
        if ("sgtask.submitbatchtask".equals(type)) {
            params.put("order_id", orderId);
            params.put("displayTime", valut_time);
            params.put("mUniqueKey", mUniqueKey);
            params.put("task_type", item);
        } else if ("sgtask.gettasks".equals(type)) {
            params.put("loginKey", SgConstant.SG_LOGIN_KEY);
            params.put("versionCode", 1);
            params.put("productId", 8002);
        } else if ("sgtask.orderok".equals(type)) {
            params.put("order_id", orderId);
            params.put("displayTime", valut_time);
            params.put("mUniqueKey", mUniqueKey);
            params.put("openTime", openTime);
        }
        // ErrorCode is added last, for every type.
        params.put("ErrorCode", erroCode);
        Logger.log(TAG, "map:" + params, 'v');
        ClickUtils.postMap(params, new ResultCallback() {
            @Override
            public void onFailure(String err) {
                Logger.log(TAG, "uploadErrorCode onFailure:" + err, 'e');
            }

            @Override
            public void onSuccess(String result) {
                Logger.log(TAG, "uploadErrorCode onSuccess:" + result, 'v');
            }
        });
    }

}
