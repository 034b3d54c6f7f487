/*
 * Click listener that finishes the given PhotoPickActivity, closing that screen when the view it
 * is attached to is clicked.
 */
package app.util;

import android.view.View;

import cn.torlador.idol.common.PhotoPickActivity;

public class CloseOnClickListener implements View.OnClickListener {
    public final PhotoPickActivity activity;

    public CloseOnClickListener(PhotoPickActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
