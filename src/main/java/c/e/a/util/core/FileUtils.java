package c.e.a.util.core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Files of the game SDK: its config directory and writing a text file.
 */
public class FileUtils {
    public static File getConfigDir(Context context) {
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "cmgame");
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    public static void writeToFile(String path, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
