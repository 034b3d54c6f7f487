/*
 * A click handler for one row of a RewardListAdapter. It reports the row's bound position to the
 * adapter's theme listener, reading the listener at click time.
 */
package app.invite.menu;

import android.view.View;

import app.util.ValueListener;

public final class PersonalItemClickListener implements View.OnClickListener {
    public final RewardListAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        // A position of -1 or a null listener makes the click do nothing.
        if (this.position != -1) {
            ValueListener valueListener = this.owner.theme;
            if (valueListener != null) {
                valueListener.onValueChanged(this.position);
            }
        }
    }

    public PersonalItemClickListener(RewardListAdapter adapter, int i) {
        this.owner = adapter;
        this.position = i;
    }
}
