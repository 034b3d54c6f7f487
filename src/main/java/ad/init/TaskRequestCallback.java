package ad.init;

import com.drabevia.sdk.mduisdk.CpaWebActivity;

import android.view.View;

import ad.init.model.AdTask;

/**
 * The answer to a bcpa task request: when the task can be taken it is started, and the download's
 * progress is shown on the wall.
 */
public class TaskRequestCallback implements ResultCallback {
    public final CpaWebModel webModel;
    public final CpaWebActivity activity;
    public final AdTask task;

    public TaskRequestCallback(CpaWebModel webModel, CpaWebActivity activity, AdTask task) {
        this.webModel = webModel;
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onSuccess(String result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdSdk.getInstance(activity).startTask(activity, task, 1, null);
                activity.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Long downloadId = AdSdk.getInstance(activity).timestamps.get(task.packageName);
                        if (downloadId == null) {
                            return;
                        }
                        activity.downloadProgress = 0;
                        activity.progressLayout.setVisibility(View.VISIBLE);
                        new ProgressPoller(activity, downloadId).run();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void onFailure(String msg) {
        CpaWebActivity.showToast(activity, msg);
    }
}
