/*
 * A click handler for one menu row. It passes the row's bound position to the adapter's
 * itemSelectListener, reading the listener at click time, so a listener set after binding still
 * receives the click.
 */
package app.invite.menu;

import android.view.View;

import app.util.ValueListener;

public final class MenuItemClickListener implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        // A position of -1, RecyclerView's no-position value, is dropped, as is any click while no
        // listener is set.
        if (this.position != -1) {
            ValueListener valueListener = this.adapter.itemSelectListener;
            if (valueListener != null) {
                valueListener.onValueChanged(this.position);
            }
        }
    }

    public MenuItemClickListener(MenuAdapter menuAdapter, int i) {
        this.adapter = menuAdapter;
        this.position = i;
    }
}
