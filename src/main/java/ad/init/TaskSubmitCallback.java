package ad.init;

import android.os.Handler;
import android.os.Looper;

import ad.init.util.Logger;
import ad.init.util.ToastUtil;

import com.drabevia.sdk.mduisdk.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the submit reply for a finished monitored task. It reports code 5 on success or 6 on
 * failure, and always clears the monitor's taskActive flag.
 */
public class TaskSubmitCallback implements ResultCallback {
    public final String appId;
    public final AppInfo newInfo;
    public final AppInfo taskInfo;
    public final TaskMonitorTask monitor;

    public TaskSubmitCallback(TaskMonitorTask monitor, String appId, AppInfo taskInfo, AppInfo newInfo) {
        this.monitor = monitor;
        this.appId = appId; this.taskInfo = taskInfo; this.newInfo = newInfo;
    }

    @Override
    public void onSuccess(String result) {
        monitor.taskActive = false;
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                Logger.log("mdsdk", "" + jsonObject, 'v');
                int err_code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg", "");
                if (err_code == 1) {
                    // The static flag stops every TaskMonitorTask from monitoring.
                    TaskMonitorTask.running = false;
                    Logger.log("mdsdk", "submit code 发成功5", 'v');
                    TaskQueue.execute(new ReportTask(monitor.context,
                            appId, "5", taskInfo.getFrom(), taskInfo.getPackageName(), taskInfo.getIsSignTask()));
                    // newInfo is the placeholder put into AdHolder at submit time; its success
                    // flag records the outcome.
                    newInfo.setSuccess(true);

                } else {
                    Logger.log("mdsdk", "submit code 发失败6", 'v');
                    TaskQueue.execute(new ReportTask(monitor.context, appId, "6", msg, taskInfo.getFrom(), taskInfo.getPackageName(), taskInfo.getIsSignTask()));
                    newInfo.setSuccess(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse error is reported as 6 but leaves newInfo's success flag unchanged.
                TaskQueue.execute(new ReportTask(monitor.context, appId, "6", "" + e.toString(),  taskInfo.getFrom(), taskInfo.getPackageName(), taskInfo.getIsSignTask()));
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        monitor.taskActive = false;
        TaskQueue.execute(new ReportTask(monitor.context, appId, "6", "onFailure", taskInfo.getFrom(), taskInfo.getPackageName(), taskInfo.getIsSignTask()));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(monitor.context, "网络异常，请稍后查看");
            }
        });
        newInfo.setSuccess(false);
    }
}
