package app.util;

import android.graphics.Bitmap;

import cn.torlador.idol.WPApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files for the invite long picture: saves a bitmap as a PNG in the app's cache and tells a file's size.
 */
public final class ImageFileUtils {
    private ImageFileUtils() {
    }

    /** Saves bitmap as a PNG file and returns its path. */
    public static String saveToFile(Bitmap bitmap) throws IOException {
        File file = new File(WPApplication.getAppContext().getCacheDir(), "longpicture_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("cannot write " + file);
            }
        }
        return file.getAbsolutePath();
    }

    /** The size of the file at path, in megabytes. */
    public static float measure(String path) {
        return new File(path).length() / 1024f / 1024f;
    }
}
