/*
 * A click handler made per bound row by TaskAdapter. Unlike the check-in cells, it reports the row
 * position rather than an id to the adapter's current listener.
 */
package app.checkin.list;

import android.view.View;

import app.util.ValueListener;

public final class TaskClickListener implements View.OnClickListener {
    public final TaskAdapter adapter;
    public final int position;

    public TaskClickListener(TaskAdapter taskAdapter, int itemPosition) {
        this.adapter = taskAdapter;
        this.position = itemPosition;
    }

    @Override
    public final void onClick(View view) {
        // Position -1 is ignored, and so is a click when no listener is set.
        if (this.position != -1) {
            ValueListener listener = this.adapter.listener;
            if (listener != null) {
                listener.onValueChanged(this.position);
            }
        }
    }
}
