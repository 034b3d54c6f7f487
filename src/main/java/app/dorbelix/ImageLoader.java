/*
 * Contract to load an image from a string address into an ImageView, given a placeholder ID.
 */
package app.dorbelix;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
  void loadImage(Context context, String imageUrl, ImageView target, int placeholderResId);
}
