package com.game.sdk.util;

import c.e.a.net.download.HttpClientHolder;

import java.io.File;

/**
 * The result of a file download made by FileDownloader.
 */
public interface DownloadCallback extends HttpClientHolder.DownloadListener {
    void onError(Exception e);

    void onComplete(File file);
}
