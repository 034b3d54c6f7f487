/*
 * Loads an image path into an ImageView with Glide, showing placeID while loading and on failure,
 * and caching both the source and the transformed image on disk.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;

import app.dorbelix.ImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideImageLoader implements ImageLoader {

    /** {@inheritDoc} */
    @Override
    public void loadImage(Context context, String path, ImageView imageView, int placeID) {
        Glide.with(context).load(path).placeholder(placeID).error(placeID).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
}
