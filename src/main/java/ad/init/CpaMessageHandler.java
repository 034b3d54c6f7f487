/*
 * Polls the foreground app once a second while an ad task runs. Each tick counts one second when
 * the foreground package is the task's package, and removes a required activity from the bean's
 * list once it is seen. On the first counted tick it may show a notification and report activation
 * through the ad manager. When the counted time reaches the task duration and no required
 * activities remain, it stops and, for type 103, posts an encrypted completion request. Otherwise
 * it re-posts itself with the same payload.
 */
package ad.init;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.drabevia.sdk.mduisdk.CpaWebActivity;
import com.drabevia.sdk.mduisdk.shouguan.SgConstant;
import com.drabevia.sdk.mduisdk.shouguan.bean.ShouGuanAdBean;
import com.tmsdk.module.ad.AdAppReportResult;
import com.tmsdk.module.ad.StyleAdEntity;

import ad.init.util.AppUtils;
import ad.init.util.Crypto;
import ad.init.util.Logger;
import ad.init.util.Notifier;
import ad.init.util.PrefsHelper;

import c.e.a.util.core.ClickUtils;

import java.net.URLEncoder;

/**
 * CpaWebActivity的消息处理器。
 * 根据顶部留下的app包名，来判断的。
 */
public class CpaMessageHandler extends Handler {
    /**
     * Owning activity; its openTime, scanning and other task fields are shared state that every
     * tick reads and changes.
     */
    public final CpaWebActivity activity;

    public CpaMessageHandler(CpaWebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // arg2 carries the action type (103 and 104 are handled below), and obj must be a
        // StyleAdEntity or the cast throws.
        int actionType = msg.arg2;
        final StyleAdEntity entity = (StyleAdEntity) msg.obj;
        String[] appTaskInfo;
        String packagename;
        String className;
        // Only what == 1 is handled; any other message is ignored.
        switch (msg.what) {
            case 1:
                // Index 0 holds the foreground package and index 1 holds its activity name.
                appTaskInfo = AppUtils.getTopPackage(activity.context);
                packagename = appTaskInfo[0];//顶部应用的包名
                className = appTaskInfo[1];//顶部应用的Activity
                // With no foreground package the handler returns without rescheduling, so polling
                // stops for good.
                if (TextUtils.isEmpty(packagename)) {
                    return;
                }
                Logger.log("CpaWebActivity", "任务时长:" + activity.taskDuration + "   已打开时长:" + activity.openTime + " 任务包名:" + entity.mPkgName, 'e');
                Logger.log("CpaWebActivity", "任务activity:" + activity.adBean.getActivityList() + "当前activity:" + className, 'e');
                //如果和任务的一致，则++
                ShouGuanAdBean shouGuanAdBean = AdTaskHelper.currentBean;
                // The helper's current bean is preferred, and the activity's own bean is the
                // fallback.
                if (shouGuanAdBean == null) {
                    shouGuanAdBean = activity.adBean;
                }
                // Only time spent with the task's app in front is counted.
                if (packagename.equals(entity.mPkgName)) {
                    activity.openTime++;
                    if (shouGuanAdBean.getActivityList() != null) {
                        for (String className2 : shouGuanAdBean.getActivityList()) {//移除的判断
                            Logger.log("CpaWebActivity", "className：" + className2 + "  顶部activity：" + className, 'v');
                            // An empty entry matches any activity. The break right after remove
                            // means the loop's iterator is never used after the list changes.
                            if (className.equals(className2) || className2.equals("")) {
                                shouGuanAdBean.getActivityList().remove(className2);
                                Logger.log("CpaWebActivity", "activity匹配成功，移除", 'v');
                                break;
                            }
                        }
                    }
                }
                final String str = "当前体验的任务为：[" + shouGuanAdBean.getMSubTitle() + "]  " + shouGuanAdBean.getMMainTitle();
                activity.scanning = true;
                // A counter of 1 marks the first counted tick. Bumping it to 2 here means this
                // block runs once per cycle, so that tick counts as two seconds (0 to 1 above,
                // then 2).
                if (activity.openTime == 1) {//第一次体验时
                    activity.openTime++;
                    // Task type 104 gets no notification.
                    if (activity.taskType != 104) {
                        // Posted to the main looper so that the notification is shown on the main
                        // thread, whatever looper this handler uses.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                new Notifier(activity.context)
                                        .show(10000, str);

                            }
                        });
                    }
                    // Type 103 always reports activation, and it reports the task at once when the
                    // callbacks include onAdAppActive.
                    if (actionType == 103) {
                        AdAppReportResult result = activity.adManager.onAdAppActive(entity);
                        activity.reporter.sendMonitor("onAdAppActive", entity, actionType, new com.google.gson.Gson().toJson(result), activity.orderId);
                        Logger.log("CpaWebActivity", "打开mAdManager.onAdAppActive", 'e');
                        if (activity.callbacks.contains("onAdAppActive")) {
                            activity.reportTask(actionType);
                        }
                    } else if (actionType == 104 && shouGuanAdBean.getIo() == -1) {
                        AdAppReportResult result = activity.adManager.onAdAppActive(entity);
                        activity.reporter.sendMonitor("onAdAppActive", entity, actionType, new com.google.gson.Gson().toJson(result), activity.orderId, -1, shouGuanAdBean.getIo_report_delay());
                        Logger.log("CpaWebActivity", "打开mAdManager.onAdAppActive", 'e');
                        if ("3".equals(activity.taskCategory) && AdSdk.getInstance(activity.context) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
                // Completion check: for example, with taskDuration 30 the task ends on the tick
                // where openTime reaches 30, provided every listed activity has been seen.
                if (activity.openTime >= activity.taskDuration && (shouGuanAdBean.getActivityList() == null || shouGuanAdBean.getActivityList().size() == 0)) {
                    activity.scanning = false;
                    //结束操作
                    if (actionType == 103 && activity.callbacks.contains("onAdAppActive")) {
                        // The task is reported again here only when activeState is nonzero.
                        if (activity.activeState != 0) {
                            activity.reportTask(actionType);
                        }
                        Log.e("jdoe", "refreshDataToH5 11");
                        String appId = PrefsHelper.getInstance(activity.context).prefs.getString("app_id", "");
                        String imei = ClickUtils.getImei(activity);
                        String userId = PrefsHelper.getInstance(activity.context).prefs.getString("user_id", "");
                        StringBuilder builder = new StringBuilder();
                        Logger.log("CpaWebActivity", "openTime:" + activity.openTime, 'e');
                        builder.append("cid=");
                        builder.append(appId);
                        builder.append("&imei=").append(imei).append("&cuid=").append(userId);
                        // The whole query string is encrypted and URL-encoded as the sign value; a
                        // missing account_id is sent as 0.
                        String params = "sign=" + URLEncoder.encode(Crypto.encrypt(builder.append("&accountId=")
                                .append("" + PrefsHelper.getInstance(activity.context).prefs.getInt("account_id", 0)).append("&order_id=")
                                .append(activity.orderId).append("&mUniqueKey=").append(activity.uniqueKey).append("&openTime=").append(activity.openTime)
                                .toString())) + "&sdkversion=" + "2.3.3.11";
                        ClickUtils.post(SgConstant.ORDER_OK_URL, params, new OrderCallback(activity));
                    }
                    // The counter is reset so that a later run starts from zero, and the return
                    // skips rescheduling.
                    activity.openTime = 0;
                    return;
                }
                // A fresh message is needed because the delivered one is recycled once
                // handleMessage returns.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = msg.obj;
                message.arg2 = msg.arg2;
                sendMessageDelayed(message, 1000);
                Logger.log("CpaWebActivity", "sendMessageDelayed", 'e');
                break;
        }
    }
}
