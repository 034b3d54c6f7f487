/*
 * Shows a short toast with a fixed message through the activity's context field, wrapped as a
 * Runnable that can be posted to a thread's queue.
 */
package ad.init;

import android.widget.Toast;

import com.drabevia.sdk.mduisdk.CpaWebActivity;

/**
 * Toast提示
 */
public class ToastRunnable implements Runnable {
    public final CpaWebActivity activity;
    public final String message;

    public ToastRunnable(CpaWebActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity.context, this.message, Toast.LENGTH_SHORT).show();
    }
}
