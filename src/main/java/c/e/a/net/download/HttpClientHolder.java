package c.e.a.net.download;

import f.x;

import java.util.concurrent.TimeUnit;

/**
 * 网络请求客户端助手
 * */

public class HttpClientHolder {

    public final x httpClient;

    public static HttpClientHolder instance;

    public HttpClientHolder() {
        x.b_2 builder = new x.b_2();
        // Sets two timeouts on the builder: 10 seconds and 20 seconds.
        builder.a(10L, TimeUnit.SECONDS);
        builder.b(20L, TimeUnit.SECONDS);

        httpClient = new x(builder);
    }

    /**
     * Carries no methods. FileDownloader casts it to DownloadCallback before use.
     */
    public interface DownloadListener {
    }
}
