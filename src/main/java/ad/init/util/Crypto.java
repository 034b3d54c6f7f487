package ad.init.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Packs the parameters of a task-wall request into its "sign" value (Base64 of the text, which the
 * server unpacks).
 */
public class Crypto {
    public static String encrypt(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
