/*
 * Shows a short toast for a string resource, reading the client's activity when it runs, and does
 * nothing if that activity is null, destroyed or finishing.
 */
package c.e.a.membership.ui;

import android.widget.Toast;

public class ToastRunnable implements Runnable {
    public final PayUrlWebClient client;
    public final int messageResId;

    public ToastRunnable(PayUrlWebClient client, int messageResId) {
        this.client = client;
        this.messageResId = messageResId;
    }

    public void run() {
        if (client.activity != null && !client.activity.isDestroyed() && !client.activity.isFinishing()) {
            Toast.makeText(client.activity, messageResId, Toast.LENGTH_SHORT).show();
        }
    }
}
