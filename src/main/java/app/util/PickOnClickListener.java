/*
 * Click listener that passes its PhotoPickActivity and the clicked view to
 * PhotoPickActivity.showFolderPopup.
 */
package app.util;

import android.view.View;

import cn.torlador.idol.common.PhotoPickActivity;

public class PickOnClickListener implements View.OnClickListener {

    public final PhotoPickActivity activity;

    public PickOnClickListener(PhotoPickActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        PhotoPickActivity.showFolderPopup(activity, view);
    }
}
