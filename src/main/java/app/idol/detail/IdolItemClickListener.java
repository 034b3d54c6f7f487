/*
 * Handles a tap on one search result row by passing the row's position to the adapter's value
 * listener.
 */
package app.idol.detail;

import android.view.View;

import app.util.ValueListener;

public final class IdolItemClickListener implements View.OnClickListener {
    public final IdolSearchAdapter adapter;
    public final int position;

    public IdolItemClickListener(IdolSearchAdapter idolSearchAdapter, int position) {
        this.adapter = idolSearchAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int clicked = this.position;
        // A position of -1 is ignored. A missing adapter listener also means the tap does nothing.
        if (clicked != -1) {
            ValueListener valueListener = this.adapter.itemClickListener;
            if (valueListener != null) {
                valueListener.onValueChanged(clicked);
            }
        }
    }
}
