/*
 * Turns an ad-task link's query parameters into an AdTask, records it in the shared AdSdk maps,
 * and fills and shows a DownloadProgressDialog for it; it also posts encrypted monitor events.
 * showAdDialog reads every field through getParam, getIntParam and getDoubleParam, stores the task
 * by id and its package config, and returns before building any dialog when the type is "2". For
 * other tasks it sets the network hint, reward labels, description, logo and click listeners. It
 * then resumes progress polling when AdSdk.timestamps holds a positive value for the package, or
 * shows the install button. Non-sign tasks get their button state later from a signed GET through
 * CodeResultCallback and ButtonStateCallback; sign tasks set it at once by comparing the task date
 * with today.
 */
package ad.init;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import ad.init.model.AdTask;
import ad.init.util.AppUtils;
import ad.init.util.Crypto;
import ad.init.util.ImageLoadTask;
import ad.init.util.Logger;
import ad.init.util.PrefsHelper;
import common.text.RetrofitHelper;
import c.e.a.util.core.ClickUtils;

public class CpaWebModel {
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * this model; showAdDialog hands it to each dialog so InstallStatusPoller runs on it.
     */
    public Handler handler = new Handler();
    /**
     * Replaced by a new dialog on every showAdDialog call whose task type is not "2".
     */
    public DownloadProgressDialog dialog;
    public Activity activity;

    public CpaWebModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * 上报广告事件
     */
    public void reportMonitor(String type, String adKey, String event, ResultCallback listener) {
        // Plaintext query that is encrypted into the sign value; user, app and imei values come
        // from PrefsHelper, and the token is read with an empty-string default.
        StringBuilder text = new StringBuilder();
        String imei = PrefsHelper.getInstance(activity).getString("app_imei");
        String userId = PrefsHelper.getInstance(activity).getString("user_id");
        String appId = PrefsHelper.getInstance(activity).getString("app_id");
        String token = PrefsHelper.getInstance(activity).prefs.getString("token", "");
        text.append("&from=SDK");
        text.append("&cuid=" + userId);
        text.append("&cid=" + appId);
        text.append("&imei=" + imei);
        // The domain and adkey fragment is built by RetrofitHelper.chain, which is also handed
        // text, and its result is appended after the imei field and before the event.
        text.append(RetrofitHelper.chain(new StringBuilder(), "&domain=", type, text, "&adkey=").append(adKey).toString());
        text.append("&event=" + event);
        String sign = Crypto.encrypt(text.toString());
        // The ciphertext is URL-encoded because it travels as the sign form value.
        sign = URLEncoder.encode(sign);

        String url = "https://ad.sdkvendor.example/api/cpc/monitor";
        // Only the encrypted sign, the SDK version and the token are sent in clear; every other
        // field travels inside sign.
        String params = RetrofitHelper.builder("sign=", sign, "&sdkversion=", "2.3.3.11", "&token=").append(token).toString();
        ClickUtils.post(url, params, listener);
    }

    /**
     * Returns "" when the key is absent or empty, otherwise the value URL-decoded once more on top
     * of the decoding getQueryParameter already does, so a raw %2520 comes back as a space. If
     * that extra decode throws, as it does for a value like 100% with a dangling percent, the
     * value from getQueryParameter is returned instead. The result is never null.
     */
    public String getParam(Uri url, String key) {
        String param = "";
        try {
            param = url.getQueryParameter(key);
            Logger.log("CpaWebModel", "" + key + ":" + param, 'i');
            if (TextUtils.isEmpty(param)) {
                return "";
            }
            return URLDecoder.decode(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * Missing or empty gives 0; a non-integer such as 1.5 makes Integer.valueOf throw
     * NumberFormatException, which is not caught here and reaches the caller.
     */
    public int getIntParam(Uri url, String key) {
        int param = 0;
        String temp = url.getQueryParameter(key);
        Logger.log("CpaWebModel", "" + key + ":" + temp, 'i');
        if (TextUtils.isEmpty(temp)) {
            return 0;
        }
        param = Integer.valueOf(temp);
        return param;
    }

    /**
     * Missing or empty gives 0.0; Double.valueOf accepts forms like 1.5 or 1e2 and throws
     * NumberFormatException on anything else, uncaught here.
     */
    public final double getDoubleParam(Uri url, String key) {
        double param = 0.0;
        String temp = url.getQueryParameter(key);
        Logger.log("CpaWebModel", "" + key + ":" + temp, 'i');
        if (TextUtils.isEmpty(temp)) {
            return 0;
        }
        param = Double.valueOf(temp);
        return param;
    }

    public void showAdDialog(Uri url) {
        AdTask adInfo = new AdTask();
        String activities = "";
        // isSignType "1" picks sign_activities instead of activities; the same flag is read again
        // below as isSign and drives the rest of the dialog.
        String signType = getParam(url, "isSignType");
        if ("1".equals(signType)) {
            activities = getParam(url, "sign_activities");
        } else {
            activities = getParam(url, "activities");
        }
        adInfo.activities = activities;

        String name = getParam(url, "name");
        adInfo.name = name;


        int is_update_install = getIntParam(url, "is_update_install");
        adInfo.setUpdateInstall(is_update_install);

        int duration = getIntParam(url, "duration");
        adInfo.duration = duration;

        int sign_duration = getIntParam(url, "sign_duration");
        adInfo.signDuration = sign_duration;

        String price = getParam(url, "price");
        adInfo.price = price;

        double uprice = getDoubleParam(url, "uprice");
        adInfo.uprice = uprice;

        String time = getParam(url, "time");
        adInfo.time = time;

        String currency = getParam(url, "exdw");
        adInfo.currency = currency;

        String keeps = getParam(url, "downloadType");
        adInfo.downloadType = keeps;

        // usign_price_total, uprice_all, downloaded, exchange and size are only read and logged;
        // their values are dropped, but a malformed number in any of them still throws.
        getDoubleParam(url, "usign_price_total");

        String sign_price_total = getParam(url, "sign_price_total_exdw");
        adInfo.signPriceTotal = sign_price_total;

        getDoubleParam(url, "uprice_all");

        getIntParam(url, "downloaded");

        getDoubleParam(url, "exchange");

        String price_all = getParam(url, "price_all_exdw");
        adInfo.priceAll = price_all;

        String from = getParam(url, "from");
        adInfo.from = from;


        String uid = getParam(url, "id");
        adInfo.id = uid;


        String description = getParam(url, "description");
        adInfo.description = description;

        String logo = getParam(url, "logo");
        adInfo.logo = logo;

        String download_link = getParam(url, "download_link");
        adInfo.downloadLink = download_link;

        getParam(url, "size");

        String package_name = getParam(url, "package_name");
        adInfo.packageName = package_name;

        String type = getParam(url, "type");
        adInfo.type = type;

        String price_deep = getParam(url, "price_deep");
        adInfo.priceDeep = price_deep;


        // Tasks are keyed by id, so a repeated id replaces the earlier AdTask. Configs keep only
        // the first id and from seen for each package name, and nothing is stored when id is
        // empty.
        Map<String, AdTask> tasks = AdSdk.getInstance(activity).tasks;
        Map<String, Map<String, String>> configs = AdSdk.getInstance(activity).configs;
        if (!TextUtils.isEmpty(adInfo.id)) {
            tasks.put(adInfo.id, adInfo);
            if (!TextUtils.isEmpty(adInfo.packageName)) {
                if (!configs.containsKey(adInfo.packageName)) {
                    Map<String, String> config = RetrofitHelper.newMap("id", adInfo.id);
                    config.put("from", adInfo.from);
                    configs.put(adInfo.packageName, config);
                }
            }
        }
        Logger.log("CpaWebModel", RetrofitHelper.builder("data:").append(adInfo.toString()).toString(), 'i');
        // Type "2" tasks are registered above but get no dialog.
        if ("2".equals(adInfo.type)) {
            return;
        }

        dialog = new DownloadProgressDialog(activity);
        dialog.handler = handler;

        boolean isSign = "1".equals(getParam(url, "isSignType"));
        dialog.adInfo = adInfo;
        Activity dialogActivity = dialog.activity;
        // A finishing activity or a fast repeat click ends here, after the task has already been
        // registered.
        if (dialogActivity == null || dialogActivity.isFinishing() || AppUtils.isFastClick()) {
            return;
        }
        // initDialog builds the views that every following step writes into.
        if (dialog.dialog == null) {
            dialog.initDialog();
        }
        ConnectivityManager connMgr = (ConnectivityManager) dialog.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo NetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Mobile up with wifi down warns about data use, and wifi up gives the grey
            // reassurance. Every other case, including mobile up while wifi info is null, shows
            // the network-error text; when connMgr is null the hint is left unchanged.
            if (NetworkInfo != null && NetworkInfo.isConnected() && wifiNetworkInfo != null&&!wifiNetworkInfo.isConnected()) {
                dialog.networkView.setText("(当前网络为非wifi环境，可能会消耗流量)");
                dialog.networkView.setTextColor(Color.parseColor("#eda6a6"));
            } else if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
                dialog.networkView.setText("(当前网络为wifi环境，请放心使用)");
                dialog.networkView.setTextColor(Color.parseColor("#bfbfbf"));
            } else {
                dialog.networkView.setText("(当前网络异常)");
                dialog.networkView.setTextColor(Color.parseColor("#eda6a6"));
            }
        }
        // Blank and disabled until the sign branch or ButtonStateCallback decides the label.
        dialog.installButton.setText("");
        dialog.installButton.setEnabled(false);
        if (adInfo.name != null) {
            dialog.appNameView.setText(adInfo.name);
        }

        String appid = PrefsHelper.getInstance(dialog.activity).getString("app_id");
        // Install tasks show price on contentView and sign tasks show it on signView; app_id "305"
        // swaps in different wording for the same amount.
        if (adInfo.price != null) {
            if (!isSign) {
                dialog.contentView.setText(RetrofitHelper.builder("安装+").append(adInfo.price).toString());
                if ("305".equals(appid)) {
                    dialog.contentView.setText(RetrofitHelper.builder("首次体验+").append(adInfo.price).toString());
                }
            } else {
                dialog.signView.setText(RetrofitHelper.builder("签到+").append(adInfo.price).toString());
                if ("305".equals(appid)) {
                    dialog.signView.setText(RetrofitHelper.builder("后续体验+").append(adInfo.price).toString());
                }
            }
        }
        // signPriceTotal overrides whatever price put on signView; priceDeep is used only when
        // signPriceTotal is empty.
        if (!TextUtils.isEmpty(adInfo.signPriceTotal)) {
            dialog.signView.setText(RetrofitHelper.builder("签到+").append(adInfo.signPriceTotal).toString());
            if ("305".equals(appid)) {
                dialog.signView.setText(RetrofitHelper.builder("后续体验+").append(adInfo.signPriceTotal).toString());
            }
        } else if (!TextUtils.isEmpty(adInfo.priceDeep)) {
            dialog.signView.setText(RetrofitHelper.builder("签到+").append(adInfo.priceDeep).toString());
            if ("305".equals(appid)) {
                dialog.signView.setText(RetrofitHelper.builder("后续体验+").append(adInfo.priceDeep).toString());
            }
        }
        // Any label that was never given text is hidden rather than shown empty.
        if (TextUtils.isEmpty(dialog.contentView.getText().toString())) {
            dialog.contentView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(dialog.signView.getText().toString())) {
            dialog.signView.setVisibility(View.GONE);
        }

        // Sign tasks always hide the install reward, even when price filled it.
        if (isSign) {
            dialog.contentView.setVisibility(View.GONE);
        }
        String des = adInfo.description;
        String descriptionText = null;
        descriptionText = !TextUtils.isEmpty(des) ? des : null;
        if (TextUtils.isEmpty(descriptionText))
            descriptionText = "";

        dialog.describeView.setText(descriptionText);
        if (adInfo.logo != null) {

            // The logo is fetched off the UI thread through TaskQueue and set into appLogo by
            // ImageLoadTask.
            TaskQueue.execute(new ImageLoadTask(adInfo.logo, dialog.appLogo));
        }


        dialog.installButton.setOnClickListener(new DownloadClickListener(dialog, isSign, adInfo));
        dialog.progressText.setOnClickListener(new OpenButtonClickListener(dialog, isSign, adInfo));
        // A positive timestamp stored for this package switches the dialog to progress mode and
        // starts InstallStatusPoller one second later with that value; otherwise only the install
        // button is shown.
        Long timeStamp = AdSdk.getInstance(dialog.activity).timestamps.get(adInfo.packageName);
        if ((null != timeStamp && timeStamp > (long) 0)) {
            dialog.progressBar.setVisibility(View.VISIBLE);
            dialog.progressText.setVisibility(View.VISIBLE);
            dialog.installButton.setVisibility(View.GONE);
            if (null != dialog.handler) {
                InstallStatusPoller poller = new InstallStatusPoller(dialog, timeStamp);
                dialog.handler.postDelayed(poller, 1000);
            }
        } else {
            dialog.installButton.setVisibility(View.VISIBLE);
            dialog.progressBar.setVisibility(View.GONE);
            dialog.progressText.setVisibility(View.GONE);
        }
        Logger.log("devtag", RetrofitHelper.builder("data.getIs_update_installed11():").append(adInfo.isUpdateInstall).toString(), 'e');
        // Counts as installed only when the package is present and is_update_install is 0, so an
        // installed package with the flag set to 1 is treated as not installed.
        boolean hasInstall = AppUtils.isInstalled(dialog.activity, adInfo.packageName) && (adInfo.isUpdateInstall == 0);
        if (!isSign) {
            AdSdk adSdk = AdSdk.getInstance(dialog.activity);
            Activity requestActivity = dialog.activity;
            ButtonStateCallback stateCallback = new ButtonStateCallback(dialog, hasInstall);
            String token = PrefsHelper.getInstance(requestActivity).prefs.getString("token", "");
            // Signed text for the task lookup: link id, current milliseconds, extra info from
            // taskHelper, from, package and app id, encrypted and URL-encoded into sign below.
            String signText = RetrofitHelper.builder("applinkid=").append(adInfo.id).append("&time=")
                    .append(System.currentTimeMillis()).append("&extra=").append(adSdk.taskHelper.getExtraInfo(requestActivity).toString())
                    .append("&from=").append(adInfo.from).append("&package=").append(adInfo.packageName).append("&cid=")
                    .append(PrefsHelper.getInstance(requestActivity).getString("app_id")).toString();
            // The request URL is the string produced by RetrofitHelper.convert followed by the
            // token and sign. The reply goes to CodeResultCallback, whose ButtonStateCallback
            // carries hasInstall for setting the button.
            ClickUtils.get(new String(RetrofitHelper.convert("2md60ee8w98vd3figd2domc5bktivk9371l9tic2naqcct6aw56bhiahwgtg7jc02aqp0taaao9",
                    33)) + token + "&sign=" + URLEncoder.encode(Crypto.encrypt(signText)), new CodeResultCallback(adSdk, stateCallback));
        } else {
            // Sign tasks are enabled only when time matches today's yyyy-MM-dd text in the default
            // time zone; time comes from getParam and is never null, so a missing value ("") never
            // matches.
            String time2 = adInfo.time;
            Long timeTamp = System.currentTimeMillis();
            String temp = "";
            try {
                temp = new SimpleDateFormat("yyyy-MM-dd").format(new Date(timeTamp));
            } catch (NumberFormatException e) {

            }
            if (time2.equals(temp)) {
                dialog.installButton.setEnabled(true);
                dialog.installButton.setText(hasInstall ? "继续体验" : "立即下载");
            } else {
                // DEEPLINK tasks get the open label here but stay disabled until the DEEPLINK step
                // after the dialog is shown.
                if ("DEEPLINK".equals(adInfo.type)) {
                    dialog.installButton.setText("打开");
                } else {
                    dialog.installButton.setText("任务时间还没到喔");
                    dialog.installButton.setEnabled(false);
                    dialog.installButton.setVisibility(View.VISIBLE);
                    dialog.progressBar.setVisibility(View.GONE);
                    dialog.progressText.setVisibility(View.GONE);
                }
            }
        }

        // Shown only once; a width of -1 is MATCH_PARENT, so the dialog spans the screen with
        // wrap-content height.
        if (null != dialog.dialog && !dialog.dialog.isShowing()) {
            dialog.dialog.show();
            WindowManager.LayoutParams lp = dialog.dialog.getWindow().getAttributes();
            lp.width = -1;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.dialog.onWindowAttributesChanged(lp);
        }
        // Runs after showing and overrides the earlier label and date logic: the open reward is
        // shown, signView is hidden and the button is enabled.
        if ("DEEPLINK".equals(adInfo.type)) {
            dialog.contentView.setVisibility(View.VISIBLE);
            dialog.signView.setVisibility(View.GONE);
            dialog.contentView.setText(RetrofitHelper.builder("打开+").append(adInfo.price).toString());
            dialog.installButton.setEnabled(true);
        }
    }
}
