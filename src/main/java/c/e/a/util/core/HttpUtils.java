package c.e.a.util.core;

import app.api.BaseUrl;
import c.e.a.login.RequestParamsBuilder;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The game SDK's HTTP calls (OkHttp); every host goes through the app's base-URL setting.
 */
public class HttpUtils {
    public static final MediaType OCTET_TYPE = MediaType.parse("application/octet-stream");
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    /** Told of an answer's text, or of the failure. */
    public interface HttpCallback {
        void onSuccess(String response);

        void onFailure(Throwable error);
    }

    /** The common request body: app, device, user and token. */
    public static String commonJson() {
        return new RequestParamsBuilder().build();
    }

    public static Map<String, String> buildHeaders(String body) {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Body-Length", String.valueOf(body == null ? 0 : body.length()));
        return headers;
    }

    private static Request.Builder request(String url, Map<String, ?> headers) {
        Request.Builder builder = new Request.Builder().url(BaseUrl.of(url));
        if (headers != null) {
            for (Map.Entry<String, ?> e : headers.entrySet()) {
                builder.header(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return builder;
    }

    public static void postAsync(String url, Map<String, String> headers, RequestBody body, final HttpCallback callback) {
        CLIENT.newCall(request(url, headers).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        callback.onFailure(new IOException("HTTP " + response.code()));
                    } else {
                        callback.onSuccess(response.body().string());
                    }
                } catch (IOException e) {
                    callback.onFailure(e);
                } finally {
                    response.close();
                }
            }
        });
    }

    public static void postAsync(String url, RequestBody body, HttpCallback callback) {
        postAsync(url, null, body, callback);
    }

    /** Blocking: a POST of body, or a GET without one; the answer's text. */
    public static String post(String url, Map<String, Object> headers, String body) throws IOException {
        Request.Builder builder = request(url, headers);
        if (body != null) {
            builder.post(RequestBody.create(JSON_TYPE, body));
        }
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            return response.body().string();
        }
    }

    /** Blocking GET with query parameters; the answer as type, or null when it failed. */
    public static <T> T get(String url, Map<String, Object> params, Class<T> type) {
        try {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    query.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            return new Gson().fromJson(post(query.build().toString(), null, null), type);
        } catch (Exception e) {
            return null;
        }
    }

    /** Blocking POST; the answer as type, or null when it failed. */
    public static <T> T postSync(String url, Map<String, String> headers, Object unused, String body, Class<T> type) {
        try {
            Map<String, Object> h = headers == null ? null : new HashMap<String, Object>(headers);
            return new Gson().fromJson(post(url, h, body), type);
        } catch (Exception e) {
            return null;
        }
    }
}
