/*
 * Once the photo grid has been laid out, sizes its square thumbnails so the columns fill the
 * grid's width. It then unregisters itself, so the sizing runs once per registration.
 */
package app.util;

import cn.torlador.idol.R;
import android.annotation.TargetApi;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import app.ui.adapter.PhotoAdapter;

import cn.torlador.idol.common.PhotoPickActivity;

public class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PhotoPickActivity activity;

    @Override
    @TargetApi(16)
    public void onGlobalLayout() {
        int width = activity.imageGrid.getWidth();
        activity.imageGrid.getHeight();
        int desireSize = activity.getResources().getDimensionPixelOffset(R.dimen.photo_thumb_size);

        int columnSpace = activity.getResources().getDimensionPixelOffset(R.dimen.photo_column_space);
        // Fits as many columns of the desired size as the width allows, then shares out the width
        // left after spacing. Width 1080, desired size 240 and spacing 4 give 4 columns, each
        // (1080 - 3*4) / 4 = 267 px.
        int columnCount = width / desireSize;
        int columnWidth = (width - (columnCount - 1) * columnSpace) / columnCount;

        PhotoAdapter imageAdapter = activity.imageAdapter;
        // Only a changed size rebuilds the square item layout params and redraws the grid.
        if (imageAdapter.thumbSize != columnWidth) {
            imageAdapter.thumbSize = columnWidth;
            imageAdapter.itemLayoutParams = new AbsListView.LayoutParams(imageAdapter.thumbSize, imageAdapter.thumbSize);
            imageAdapter.notifyDataSetChanged();
        }

        activity.imageGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public GridLayoutListener(PhotoPickActivity activity) {
        this.activity = activity;
    }
}
