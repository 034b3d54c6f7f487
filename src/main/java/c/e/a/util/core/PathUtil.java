package c.e.a.util.core;

import java.io.File;

/**
 * Path helpers of the game SDK.
 */
public class PathUtil {
    public static String withTrailingSeparator(String path) {
        return path.endsWith(File.separator) ? path : path + File.separator;
    }
}
