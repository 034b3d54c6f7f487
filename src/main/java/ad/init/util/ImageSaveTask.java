package ad.init.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import app.api.BaseUrl;

/**
 * Saves a page image to the gallery.
 */
public class ImageSaveTask implements Runnable {
    public final String url;
    public final Activity activity;

    public ImageSaveTask(String url, Activity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public void run() {
        try (InputStream in = new URL(BaseUrl.of(url)).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("not an image");
            String saved = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, null, null);
            if (saved == null) throw new IOException("insert failed");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(activity, "图片已保存");
                }
            });
        } catch (Exception e) {
            Logger.log("ImageSaveTask", "save " + url + ": " + e, 'e');
        }
    }
}
