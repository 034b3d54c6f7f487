/*
 * Cloud-config update callback that schedules an AbTestReportTask only for a positive result that
 * came from the remote side.
 */
package app.abtest;

import java.util.concurrent.TimeUnit;

import c.e.a.cloudcfg.api.CloudFlagListener;
import c.e.a.log.sdk.BaseLogger;
import c.e.a.util.core.ExecutorHolder;

public final class AbTestUpdateListener implements CloudFlagListener {
    @Override
    public boolean accept(int result, boolean flag) {
        BaseLogger.instance.info("abtrepter", "on update finish " + result + " isFromRemote " + flag);
        if (result > 0) {
            if (flag) {
                AbTestReportTask report = new AbTestReportTask();

                // A 5 000 ms delay on the shared scheduler; every qualifying update schedules a
                // task, and the task's one-minute check drops extra runs.
                ExecutorHolder.scheduledExecutor.schedule(report, 5 * 1000, TimeUnit.MILLISECONDS);
            }
        }

        return false;
    }
}
