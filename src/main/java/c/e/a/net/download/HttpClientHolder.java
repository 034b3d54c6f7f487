/*
 * Holds one OkHttpClient built with a 10-second connect timeout and a 20-second read timeout.
 */
package c.e.a.net.download;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * 网络请求客户端助手
 * */

public class HttpClientHolder {

    public final OkHttpClient httpClient;

    public static HttpClientHolder instance;

    public HttpClientHolder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(20L, TimeUnit.SECONDS);

        httpClient = builder.build();
    }

    /**
     * Empty type; FileDownloader casts its listener to DownloadCallback before each report.
     */
    public interface DownloadListener {
    }
}
