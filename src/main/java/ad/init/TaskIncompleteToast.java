package ad.init;

import com.drabevia.sdk.mduisdk.AppInfo;

import ad.init.util.ToastUtil;

/**
 * Told on the main thread when the user leaves the task's app too early.
 */
public class TaskIncompleteToast implements Runnable {
    public final TaskMonitorTask monitor;
    public final AppInfo appInfo;

    public TaskIncompleteToast(TaskMonitorTask monitor, AppInfo appInfo) {
        this.monitor = monitor;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        ToastUtil.show(monitor.context, "任务未完成，请继续体验" + appInfo.getDuration() + "秒");
    }
}
