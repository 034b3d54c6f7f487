package ad.init;

import ad.init.util.Notifier;

import com.drabevia.sdk.mduisdk.AppInfo;

/**
 * Posted to the main thread on a task's first open to show its description.
 */
public class TaskTipRunnable implements Runnable {
    public final AppInfo appInfo;
    public final TaskMonitorTask monitor;
    public TaskTipRunnable(TaskMonitorTask monitor, AppInfo appInfo) { this.monitor = monitor; this.appInfo = appInfo; }

    @Override
    public void run() {
        new Notifier(monitor.context).show(10000, appInfo.getDesc());
    }
}
