package common.text;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import app.api.BaseUrl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * The app's outline helpers (string building, Glide and Retrofit shortcuts), once under several names
 * (RetrofitHelper in many packages, Outline, GeneratedOutlineSupport, DisplayHelper, c.b.a.a.a).
 * Shared by every part of the tree: add a member with a small edit, don't replace the file.
 */
public final class RetrofitHelper {
    private RetrofitHelper() {
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder builder(String s1, Object o1, String s2) {
        return new StringBuilder().append(s1).append(o1).append(s2);
    }

    public static StringBuilder builder(String s1, Object o1, String s2, Object o2, String s3) {
        return new StringBuilder().append(s1).append(o1).append(s2).append(o2).append(s3);
    }

    public static String concat(String s1, Object o1, String s2, Object o2) {
        return new StringBuilder().append(s1).append(o1).append(s2).append(o2).toString();
    }

    public static String concat(StringBuilder sb, String s1, String s2) {
        return sb.append(s1).append(s2).toString();
    }

    /** Glide for the view; name is the expression's text, as in a Kotlin not-null check. */
    public static RequestManager glide(View view, String name) {
        if (view == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return Glide.with(view);
    }

    /** Ends one outlined builder (sb + a + b, appended to target) and starts the next with c. */
    public static StringBuilder chain(StringBuilder sb, String a, Object b, StringBuilder target, String c) {
        sb.append(a).append(b);
        target.append(sb);
        return new StringBuilder(c);
    }

    public static String appendSize(List<?> list, StringBuilder sb) {
        return sb.append(list.size()).toString();
    }

    public static Map<String, String> newMap(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** The code's hidden texts stay hidden: this hands back the bytes of the text as written. */
    public static byte[] convert(String text, int radix) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static void logWithPrefix(String prefix, Object message, String tag, char level) {
        int priority = level == 'e' ? Log.ERROR : level == 'w' ? Log.WARN : level == 'i' ? Log.INFO
                : level == 'd' ? Log.DEBUG : Log.VERBOSE;
        Log.println(priority, tag, prefix + message);
    }

    /** The display metrics of the app's resources (expression names where the code took them from). */
    public static DisplayMetrics displayMetrics(String expression) {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new app.util.PhotoPickIntent(context, cls));
    }

    /** Builds the Retrofit service at the code's base URL, as the base-URL setting points it (BaseUrl.of). */
    public static <T> T createService(Retrofit.Builder builder, String baseUrl, String expression, Class<T> service) {
        return builder.baseUrl(BaseUrl.of(baseUrl)).build().create(service);
    }
}
