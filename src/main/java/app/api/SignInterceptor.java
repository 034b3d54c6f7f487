/*
 * OkHttp interceptor that adds a "t" header with the current Unix time in seconds to every
 * outgoing request. When a session is logged in, it also adds a "sign" header. The sign is the
 * lower-case MD5 hex of the user id, that same timestamp and a fixed salt. A single shared
 * instance is exposed.
 */
package app.api;

import app.util.SessionState;
import app.util.UserInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.security.MessageDigest;

public final class SignInterceptor implements Interceptor {
    public static final SignInterceptor instance = new SignInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        try {
            // Seconds, not milliseconds: for example 12345678 ms becomes "12345".
            String timestamp = "" + String.valueOf(System.currentTimeMillis() / 1000);
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            builder.addHeader("t", timestamp);
            if (SessionState.isLoggedIn()) {
                // Sign: MD5 hex of user id, timestamp and salt
                StringBuilder signInput = new StringBuilder().append("");
                UserInfo userInfo = SessionState.currentUser;
                // If currentUser is null while logged in, append writes "null", so the input
                // becomes "null" followed by the timestamp and the salt.
                String input = signInput.append(userInfo != null ? Integer.valueOf(userInfo.id) : null).append(timestamp).append("YOUR_SIGN_SALT")
                        .toString();
                if (input == null) {
                    Intrinsics.checkNotNullParameter(input, "input");
                    throw null;
                }
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                byte[] bytes = input.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                byte[] result = messageDigest.digest(bytes);
                Intrinsics.checkNotNullExpressionValue(result, "result");
                StringBuilder hexBuilder = new StringBuilder();
                for (byte b : result) {
                    // Masking with 0xff maps a negative byte to 0..255, and a single digit is
                    // left-padded; for example 0x05 becomes "05", so the 16-byte digest always
                    // yields 32 hex characters.
                    String hex = Integer.toHexString(b & 0xff);
                    Intrinsics.checkNotNullExpressionValue(hex, "Integer.toHexString(hex)");
                    if (hex.length() == 1) {
                        hexBuilder.append("0");
                    }
                    hexBuilder.append(hex);
                }
                String sign = hexBuilder.toString();
                Intrinsics.checkNotNullExpressionValue(sign, "with(StringBuilder()) {\n\u2026this.toString()\n        }");
                builder.addHeader("sign", sign);
            }
            return chain.proceed(builder.build());
        } catch (Throwable th) {
            // Every Throwable, including an IOException from proceed or a NoSuchAlgorithmException
            // from MessageDigest, is rethrown unchanged rather than wrapped.
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
