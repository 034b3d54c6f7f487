package ad.init.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import app.api.BaseUrl;

/**
 * Fetches an image and sets it on the view on the main thread.
 */
public class ImageLoadTask implements Runnable {
    public final String url;
    public final ImageView imageView;

    public ImageLoadTask(String url, ImageView imageView) {
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        try (InputStream in = new URL(BaseUrl.of(url)).openStream()) {
            final Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        } catch (Exception e) {
            Logger.log("ImageLoadTask", "load " + url + ": " + e, 'e');
        }
    }
}
