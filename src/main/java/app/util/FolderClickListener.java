/*
 * Handles a choice in the photo picker's album list. It first marks the chosen row in the album
 * adapter; 100 ms later it closes the folder popup and switches the photo grid. Row 0 restarts the
 * activity's loader and labels the button with the all-pictures text. Any other row shows that
 * album's images and marks again the photos whose paths are already in the activity's selected
 * paths. It reads and changes fields owned by the activity and its adapters, so those must exist
 * before an item is clicked.
 */
package app.util;

import cn.torlador.idol.R;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import app.ui.adapter.AlbumAdapter;
import app.ui.adapter.PhotoAdapter;
import app.model.album.Album;
import app.model.album.ImageItem;

import cn.torlador.idol.common.PhotoPickActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FolderClickListener implements AdapterView.OnItemClickListener {

    public final PhotoPickActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        AlbumAdapter albumAdapter = activity.folderAdapter;
        // Redraws the list only when the selection actually moves, so tapping the current album
        // again skips the refresh.
        if (albumAdapter.selectedPosition != position) {
            albumAdapter.selectedPosition = position;
            albumAdapter.notifyDataSetChanged();
        }

        // The highlight change is requested now. Closing the popup and switching the grid run 100
        // ms later on a Handler bound to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.folderPopup.dismiss();

                if (position == 0) {
                    activity.getSupportLoaderManager().restartLoader(0, null, activity.loaderCallbacks);
                    activity.confirmButton.setText(R.string.all_pictures);
                } else {
                    // If getItem yields null, the grid and the label stay as they were; only the
                    // scroll to the top still happens.
                    Album album = activity.folderAdapter.getItem(position);
                    if (null != album) {
                        activity.imageAdapter.setImages(album.images);

                        activity.confirmButton.setText(album.name);
                        ArrayList<String> selectedPaths = activity.selectedPaths;
                        if (selectedPaths != null && selectedPaths.size() > 0) {
                            PhotoAdapter imageAdapter = activity.imageAdapter;
                            // 在当前相册中重新勾选已选中的图片
                            for (String path : activity.selectedPaths) {
                                // For each selected path, scans the new image list for the first
                                // item whose path matches without regard to case. Paths that are
                                // not in this album are skipped. With n selected paths and m
                                // images this takes up to n×m comparisons.
                                ImageItem image = null;
                                List<ImageItem> images = imageAdapter.images;
                                if (images != null && images.size() > 0) {
                                    Iterator<ImageItem> iterator = imageAdapter.images.iterator();
                                    while (iterator.hasNext()) {
                                        ImageItem candidate = iterator.next();
                                        if (candidate.path.equalsIgnoreCase(path)) {
                                            image = candidate;
                                            break;
                                        }
                                    }
                                }
                                if (image != null) {
                                    // Matches are added to selectedImages without clearing it
                                    // first, so entries from earlier passes stay.
                                    imageAdapter.selectedImages.add(image);
                                }
                            }
                            // The grid is redrawn only if at least one image is marked after this
                            // pass.
                            if (imageAdapter.selectedImages.size() > 0) {
                                imageAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                // Every branch, including a null album, ends by scrolling the grid back to its
                // first item.
                activity.imageGrid.smoothScrollToPosition(0);
            }
        }, 100L);

    }

    public FolderClickListener(PhotoPickActivity activity) {
        this.activity = activity;
    }
}
