/*
 * Relays a tap on one adapter row to the adapter's item click listener, passing the row position
 * fixed when this listener was created; a position of -1 or an unset adapter listener makes the
 * tap do nothing.
 */
package app.union;

import android.view.View;

import app.util.ValueListener;

public final class ItemClickListener implements View.OnClickListener {
    public final UnionAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        int pos = this.position;
        if (pos != -1) {
            ValueListener itemClickListener = this.adapter.itemClickListener;
            if (itemClickListener != null) {
                itemClickListener.onValueChanged(pos);
            }

        }
    }

    public ItemClickListener(UnionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
