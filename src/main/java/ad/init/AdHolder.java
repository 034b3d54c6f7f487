package ad.init;

import com.drabevia.sdk.mduisdk.AppInfo;

/**
 * The task whose app TaskMonitorTask watches.
 */
public class AdHolder {
    public static AppInfo currentTask = new AppInfo();

    public static void setCurrentTask(AppInfo task) {
        currentTask = task;
    }
}
