package app.api;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The one base-URL setting: every host the code names (api.example, backend.example, ...) is taken from here.
 * With the system property "idol.server" set (e.g. "http://127.0.0.1:8080/", the stub server), the scheme and
 * host of the code's URL are replaced by it; without it the code's own URL stays.
 */
public final class BaseUrl {
    /**
     * The same setting for clients made once per process (static services), which may be built before the
     * setting is known: each request is pointed at it when it is sent.
     */
    public static final Interceptor INTERCEPTOR = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
            Request request = chain.request();
            HttpUrl server = HttpUrl.parse(of(request.url().toString()));
            if (server != null && !server.equals(request.url())) {
                request = request.newBuilder().url(server).build();
            }
            return chain.proceed(request);
        }
    };

    private BaseUrl() {
    }

    public static String of(String url) {
        String server = System.getProperty("idol.server");
        if (server == null || server.isEmpty() || url == null || url.startsWith(server)) {
            return url;
        }
        String base = server.endsWith("/") ? server : server + "/";
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int slash = url.indexOf('/', scheme + 3);
        return slash < 0 ? base : base + url.substring(slash + 1);
    }
}
