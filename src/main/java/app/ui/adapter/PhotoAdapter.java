package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.model.album.ImageItem;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photo picker's grid: one square thumbnail per picture; thumbSize and itemLayoutParams are set once the
 * grid is measured.
 */
public class PhotoAdapter extends BaseAdapter {
    public final Context context;
    public List<ImageItem> images = new ArrayList<>();
    public List<ImageItem> selectedImages = new ArrayList<>();
    public int thumbSize;
    public AbsListView.LayoutParams itemLayoutParams;

    public PhotoAdapter(Context context) {
        this.context = context;
    }

    public void setImages(List<ImageItem> images) {
        selectedImages.clear();
        this.images = images != null ? images : new ArrayList<ImageItem>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public ImageItem getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (itemLayoutParams != null) {
            imageView.setLayoutParams(itemLayoutParams);
        }
        ImageItem item = getItem(position);
        // a picked picture is dimmed
        imageView.setAlpha(selectedImages.contains(item) ? 0.5f : 1f);
        Glide.with(context).load(new File(item.path)).into(imageView);
        return imageView;
    }
}
