/*
 * Turns a tap on a photo grid cell into a pick. It reads the cell's ImageItem from the adapter and
 * passes it, together with the activity, to PhotoPickActivity.returnPickedImage.
 */
package app.util;

import android.view.View;
import android.widget.AdapterView;

import app.model.album.ImageItem;

import cn.torlador.idol.common.PhotoPickActivity;

public class PhotoItemClickListener implements AdapterView.OnItemClickListener {

    public final PhotoPickActivity activity;

    public PhotoItemClickListener(PhotoPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the grid's adapter to hold ImageItem objects.
        ImageItem image = (ImageItem) (parent.getAdapter().getItem(position));
        PhotoPickActivity.returnPickedImage(activity, image);
    }
}
