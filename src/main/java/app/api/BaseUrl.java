package app.api;

/**
 * The one base-URL setting: every host the code names (api.example, backend.example, ...) is taken from here.
 * With the system property "idol.server" set (e.g. "http://127.0.0.1:8080/", the stub server), the scheme and
 * host of the code's URL are replaced by it; without it the code's own URL stays.
 */
public final class BaseUrl {
    private BaseUrl() {
    }

    public static String of(String url) {
        String server = System.getProperty("idol.server");
        if (server == null || server.isEmpty() || url == null) {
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
