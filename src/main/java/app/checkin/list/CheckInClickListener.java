/*
 * A click handler made per bound cell by CheckInAdapter. It passes the clicked entry's id, not its
 * position, to the adapter's current listener.
 */
package app.checkin.list;

import android.view.View;

import app.util.ValueListener;

public final class CheckInClickListener implements View.OnClickListener {
    public final CheckInAdapter adapter;
    public final int position;

    public CheckInClickListener(CheckInAdapter checkInAdapter, int itemPosition) {
        this.adapter = checkInAdapter;
        this.position = itemPosition;
    }

    @Override
    public final void onClick(View view) {
        int clicked = this.position;
        // Position -1 is skipped, and a null listener means the click does nothing.
        if (clicked != -1) {
            CheckInAdapter checkInAdapter = this.adapter;
            ValueListener listener = checkInAdapter.listener;
            if (listener != null) {
                listener.onValueChanged(checkInAdapter.data.get(clicked).id);
            }
        }
    }
}
