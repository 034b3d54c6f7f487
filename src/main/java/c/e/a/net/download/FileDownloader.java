/*
 * OkHttp callback that streams a successful response body into the file fileName under savePath
 * and reports the result to the listener. A non-200 code or an exception while writing ends in
 * onError; a null body is only logged.
 */
package c.e.a.net.download;

import c.e.a.log.sdk.BaseLogger;
import com.game.sdk.util.DownloadCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloader implements Callback {
    public final String savePath;
    public final String fileName;
    /**
     * Must implement DownloadCallback, since every report casts it to that type.
     */
    public final HttpClientHolder.DownloadListener listener;
    public final HttpClientHolder clientHolder;

    public FileDownloader(HttpClientHolder clientHolder, HttpClientHolder.DownloadListener listener, String savePath, String srcFileName) {
        this.clientHolder = clientHolder;
        this.listener = listener;
        this.savePath = savePath;
        this.fileName = srcFileName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (listener != null) {
            ((DownloadCallback) listener).onError(e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Any status but 200, including other 2xx codes, is reported as an error carrying the HTTP
        // message, and the response is closed.
        if (response.code() != 200) {
            BaseLogger.instance.error("gamesdk_DownloadUtil", "onResponse: code= " + response.code());
            if (listener != null) {
                ((DownloadCallback) listener).onError(new Exception(response.message()));
            }
            response.close();
            return;
        }
        // The listener is not told anything on this path.
        if (response.body() == null) {
            BaseLogger.instance.error("gamesdk_DownloadUtil", "response.body is null");
            return;
        }
        InputStream inputStream = null;
        byte[] buf = new byte[4096];
        int len = 0;
        FileOutputStream fos = null;

        File dir = new File(savePath);
        String destFileDir = dir.getAbsolutePath();

        try {
            inputStream = response.body().byteStream();
            // Make sure the target directory exists
            if (!dir.exists() && !dir.mkdirs()) {
                dir.createNewFile();
            }
            response.body().contentLength();
            File file = new File(destFileDir, fileName);
            fos = new FileOutputStream(file);
            // Copies in 4096-byte chunks until read returns -1 at the end of the body.
            while ((len = inputStream.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            // onComplete runs only after the whole body is written and flushed.
            if (listener != null) {
                ((DownloadCallback) listener).onComplete(file);
            }
        } catch (Exception e) {
            if (listener != null) {
                ((DownloadCallback) listener).onError(e);
            }
        } finally {
            // Close failures are ignored, so they never turn a completed download into an error
            // report.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
