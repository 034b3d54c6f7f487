/*
 * A Runnable that, when run, shows a notification built from the stored key and value, using the
 * activity's context and the same 10000 argument as the handler's notice.
 */
package ad.init;

import com.drabevia.sdk.mduisdk.CpaWebActivity;

import ad.init.util.Notifier;

public class DelayedReportTask implements Runnable {
    public final CpaWebActivity activity;
    public final String key;
    public final String value;

    public DelayedReportTask(CpaWebActivity activity, String key, String value) {
        this.activity = activity;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        new Notifier(activity.context).show(10000, key, value);
    }
}
