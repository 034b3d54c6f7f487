package ad.init;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ad.init.util.AppUtils;
import ad.init.util.Logger;

import com.drabevia.sdk.mduisdk.AppInfo;

import common.text.RetrofitHelper;

import java.util.List;
import java.util.TimerTask;

/**
 * Timer task, expected every 3 s, since each tick in front adds 3 to topPkgTime. It watches the
 * foreground app for AdHolder.currentTask. Once the duration is met and all listed activities are
 * seen, it swaps in a placeholder task and submits report "1".
 */
public class TaskMonitorTask extends TimerTask {
    public static String topPackage = "", topActivity = "";
    public static boolean running = false;
    /**
     * lastPackage keeps the last non-empty foreground package, so a tick with no answer does not
     * count as leaving. taskActive means the task app has been in front for more than 3 units.
     */
    public long lastSwitchTime; public String lastPackage = ""; public boolean timeEnough = false, activityEnough = false; public boolean taskActive; public Context context;

    public TaskMonitorTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // monitor app
        if (running && AdHolder.currentTask != null
                && !TextUtils.isEmpty(AdHolder.currentTask.getPackageName())) {
            Logger.log("mdsdk", "monitorApp", 'e');

            String[] topApp = AppUtils.getTopPackage(context);
            topPackage = topApp[0];
            topActivity = topApp[1];

            String current = "";

            // Below API 21 this uses getRunningTasks; from 21 it uses usage events, which return
            // nothing without usage access.
            if (Build.VERSION.SDK_INT < 21) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
                if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
                    current = runningTaskInfos.get(0).topActivity.getPackageName();
                }
            } else {
                long time = System.currentTimeMillis();
                // We get usage stats for the last 60 seconds
                UsageStatsManager mUsageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
                UsageEvents.Event event = new UsageEvents.Event();
                UsageEvents usageEvents = mUsageStatsManager.queryEvents(time - 1000 * 60, time);
                // The last MOVE_TO_FOREGROUND in the 60 s window wins. For example, events for A
                // then B give B.
                while (usageEvents.hasNextEvent()) {
                    usageEvents.getNextEvent(event);
                    if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                        current = event.getPackageName();
                    }
                }
                // With no foreground event in 60 s, falls back to AppUtils.lastPackage.
                if (!TextUtils.isEmpty(current)) {
                    AppUtils.lastPackage = current;
                } else {
                    // 使用lastPackage
                    current = AppUtils.lastPackage;
                }
            }
            Logger.log("mdsdk", RetrofitHelper.builder("task package: ").append(AdHolder.currentTask.getPackageName()).append("  top package is:").append(current).append("duration:").append(AdHolder.currentTask.getDuration()).append(" acyivity:").append(AdHolder.currentTask.getActivities()).toString(), 'v');

            // 只在成功获取到顶部包名的情况记录
            if (!TextUtils.isEmpty(current)) {
                lastPackage = current;
            }

            long time = System.currentTimeMillis();

            AppInfo info = AdHolder.currentTask;

            // Becomes active only after more than 3 units, that is, at least two ticks in front
            // (0, 3, 6).
            if (info.getPackageName().equals(lastPackage)
                    && AdHolder.currentTask.getTopPkgTime() > 3) {
                taskActive = true;
            }

            long delay = time - lastSwitchTime;
            // Leaving the task app after it became active shows the incomplete toast and clears
            // taskActive, at most once per 10000 ms; the accumulated time is kept. lastSwitchTime
            // starts at 0, so the first check always passes the delay.
            if (taskActive && delay > 10000
                    && !TextUtils.isEmpty(info.getPackageName())
                    && !info.getPackageName().equals(lastPackage)) {
                // Do reset
                taskActive = false;
                lastSwitchTime = time;
                new Handler(Looper.getMainLooper()).post(new TaskIncompleteToast(this, info));
                Logger.log("mdsdk", new String(RetrofitHelper.convert("-2g23t9ewie64euub8iewig9i0urnlibr9uanrp8o0oe2ho7wksgdvd", 33)), 'v');
            }

            if (!TextUtils.isEmpty(info.getPackageName())
                    && info.getPackageName().equals(lastPackage)) {
                String appId =  AdSdk.getInstance(context).configs.get(info.getPackageName()).get("id");
                Logger.log("mdsdk", "appId:" + appId, 'e');

                // Each tick removes at most one entry, matching either the top activity or "".
                // activityEnough turns true only once the list is empty. The break right after
                // remove ends the loop before the iterator sees the change.
                if (info.getActivities() != null && info.getActivities().size() > 0) {
                    activityEnough = false;
                    Logger.log("mdsdk", RetrofitHelper.builder("任务activity：").append(info.getActivities()).append("  顶部activity：").append(topActivity).toString(), 'v');
                    if (!TextUtils.isEmpty(topActivity)) {
                        for (String iterator : info.getActivities()) {
                            Logger.log("mdsdk", RetrofitHelper.builder("className：").append(iterator).append("  顶部activity：").append(topActivity).toString(), 'v');
                            if (topActivity.equals(iterator) || iterator.equals("")) {
                                info.getActivities().remove(iterator);
                                Logger.log("mdsdk", "activity匹配成功，移除", 'v');
                                break;
                            }
                        }
                        if (0 == info.getActivities().size()) {
                            Logger.log("mdsdk", "0 == info.getActivities().size() mIsActEnough = true", 'v');
                            activityEnough = true;
                        }
                    }
                } else {
                    Logger.log("mdsdk", "info.getActivities() == null mIsActEnough = true", 'v');
                    activityEnough = true;
                }

                // Each tick in front adds 3.
                AdHolder.currentTask.setTopPkgTime(AdHolder.currentTask.getTopPkgTime()+3);
                Logger.log("mdsdk", "任务包名:" + info.getPackageName() + "当前时长"
                        + AdHolder.currentTask.getTopPkgTime() + "任务所需时长："+ AdHolder.currentTask.getDuration(), 'v');

                // 第一次打开上报
                if (AdHolder.currentTask.isFirstOpen() && appId != null) {
                    // Cleared before posting, so the first-open tip and report "7" happen once per
                    // task.
                    AdHolder.currentTask.setFirstOpen(false);
                    Logger.log("mdsdk", "submit code 打开7", 'e');
                    new Handler(Looper.getMainLooper()).post(new TaskTipRunnable(this, info));
                    TaskQueue.execute(new ReportTask(context, appId, "7", info.getFrom(), info.getPackageName(), info.getIsSignTask()));
                }

                // For example, a duration of 30 is met on the tenth tick in front (3 × 10 = 30).
                if (AdHolder.currentTask.getDuration() <= AdHolder.currentTask.getTopPkgTime()) {
                    timeEnough = true;
                }
                Logger.log("mdsdk", RetrofitHelper.builder("mIsTimeEnough:").append(timeEnough).append("    mIsActEnough:").append(activityEnough).toString(), 'v');
                if (!timeEnough || !activityEnough)
                    return;

                // Cleared before submitting so the next task starts with both flags false.
                timeEnough = false;
                activityEnough = false;

                if (context != null) {
                    // The placeholder has an empty package name, which stops monitoring, but keeps
                    // the id and price fields. TaskSubmitCallback later sets its success flag.
                    AppInfo newInfo = new AppInfo();
                    newInfo.setId(info.getId());
                    newInfo.setPrice(info.getPrice());
                    newInfo.setPackageName("");

                    newInfo.setuPrice(info.getuPrice());
                    newInfo.setExdw(info.getExdw());
                    newInfo.setPriceAll(info.getPriceAll());
                    AdHolder.setCurrentTask(newInfo);
                    // With an empty appId the task is still replaced, but nothing is submitted.
                    if (!TextUtils.isEmpty(appId)) {
                        TaskQueue.execute(new ReportTask(context, appId, "1", new TaskSubmitCallback(this, appId, info, newInfo), info.getIsSignTask(), info.getFrom(), info.getPackageName()));
                    }
                }
            }
        }
    }
}
