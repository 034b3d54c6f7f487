/*
 * Closes the photo picker's folder popup on any click. The activity's folderPopup field must be
 * set before a click arrives.
 */
package app.util;

import android.view.View;

import cn.torlador.idol.common.PhotoPickActivity;

public class DismissClickListener implements View.OnClickListener {

    public final PhotoPickActivity activity;

    @Override
    public void onClick(View v) {
        activity.folderPopup.dismiss();
    }

    public DismissClickListener(PhotoPickActivity activity) {
        this.activity = activity;
    }
}
