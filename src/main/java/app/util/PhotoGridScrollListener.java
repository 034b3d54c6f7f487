/*
 * Gives feedback while the photo grid scrolls. During a fling it pauses Glide image requests and
 * shows a title with the modification date of a photo near the top. When scrolling stops it
 * resumes the requests and hides the title. Touch scrolling keeps requests running and leaves the
 * title as it was.
 */
package app.util;

import android.view.View;
import android.widget.AbsListView;

import app.model.album.ImageItem;

import cn.torlador.idol.common.PhotoPickActivity;

import java.io.File;

public class PhotoGridScrollListener implements AbsListView.OnScrollListener {

    public final PhotoPickActivity activity;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int
            visibleItemCount, int totalItemCount) {
        if (activity.titleView.getVisibility() == View.VISIBLE) {
            int pos;
            // Uses the item just after the first visible one. If the first visible item is the
            // last one, its own index is used instead: with 10 items and firstVisibleItem 9, pos
            // is 9.
            if (firstVisibleItem + 1 == view.getAdapter().getCount()) {
                pos = view.getAdapter().getCount() - 1;
            } else {
                pos = firstVisibleItem + 1;
            }
            ImageItem item = (ImageItem) view.getAdapter().getItem(pos);
            if (item != null) {
                String path = item.path;
                File file = new File(path);
                // A file that does not exist on disk shows the fixed epoch date text instead of a
                // time read from the file.
                activity.titleView.setText(file.exists() ? ApiRequest.formatDate(file.lastModified()) : "1970-01-01");
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 快速滑动时不加载图片
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity);
        // Idle and touch scrolling resume requests; every other state, which is the fling, pauses
        // them.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                requestManager.resumeRequests();
                break;
            default:
                requestManager.pauseRequests();
                break;
        }

        // Touch scrolling leaves the title's visibility unchanged. A state value that matches no
        // case does nothing here.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                activity.titleView.setVisibility(View.GONE);
                return;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                activity.titleView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public PhotoGridScrollListener(PhotoPickActivity activity) {
        this.activity = activity;
    }
}
