/*
 * On a click, simulates a click on the held text view, then installs the held listener on the held
 * layout. From then on, clicks on that layout go to that listener.
 */
package app.util;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View Click Listener
 */
public final class DelayedClickListener implements View.OnClickListener {
    public final TextView view;
    public final RelativeLayout layout;
    public final View.OnClickListener listener;

    public DelayedClickListener(TextView view, RelativeLayout layout, View.OnClickListener listener) {
        this.view = view;
        this.layout = layout;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // The text view's own click handling runs first, before the layout's listener is replaced.
        this.view.performClick();
        this.layout.setOnClickListener(this.listener);
    }

}
