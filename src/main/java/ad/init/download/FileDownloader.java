package ad.init.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

import app.api.BaseUrl;

/**
 * Downloads a game's APK into a file, resumable: pause stops the thread, resume goes on from the
 * bytes already in the file (HTTP Range). The percent reached is kept in the "download_file" preferences
 * under the URL; progress is told on the download thread, the end on the main thread. state: "1" running, "2" done, "3" paused, "4" failed.
 */
public class FileDownloader {
    public static Collection<String> activeUrls = new CopyOnWriteArraySet<>();
    public final Context context;
    public final String url, filePath, packageName;
    public DownloadListener listener;
    public Thread[] threads;
    public String state = "0";

    public interface DownloadListener {
        void onProgress(int progress, String packageName);

        void onComplete(String filePath);

        void onFailed();
    }

    public FileDownloader(Context context, String url, String filePath, String packageName) {
        this.context = context.getApplicationContext();
        this.url = url;
        this.filePath = filePath;
        this.packageName = packageName;
    }

    public synchronized void resume() {
        if ("1".equals(state) || "2".equals(state)) {
            return;
        }
        state = "1";
        activeUrls.add(url);
        DownloadThread thread = new DownloadThread(this);
        threads = new Thread[]{thread};
        thread.start();
    }

    public synchronized void pause() {
        if ("1".equals(state)) {
            state = "3";
        }
        if (threads != null) {
            for (Thread t : threads) {
                if (t != null) ((DownloadThread) t).running = false;
            }
        }
        activeUrls.remove(url);
    }

    public static class DownloadThread extends Thread {
        public volatile boolean running = true;
        public final FileDownloader owner;

        public DownloadThread(FileDownloader owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            final FileDownloader d = owner;
            SharedPreferences prefs = d.context.getSharedPreferences("download_file", Context.MODE_PRIVATE);
            File file = new File(d.filePath);
            HttpURLConnection conn = null;
            try {
                if (file.getParentFile() != null) file.getParentFile().mkdirs();
                long have = file.exists() ? file.length() : 0;
                conn = (HttpURLConnection) new URL(BaseUrl.of(d.url)).openConnection();
                if (have > 0) conn.setRequestProperty("Range", "bytes=" + have + "-");
                int code = conn.getResponseCode();
                if (code == 416) {
                    finish(d, prefs);
                    return;
                }
                if (code != 200 && code != 206) throw new java.io.IOException("http " + code);
                if (code == 200) have = 0;
                long total = have + conn.getContentLengthLong();
                try (InputStream in = conn.getInputStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                    out.setLength(have);
                    out.seek(have);
                    byte[] buf = new byte[8192];
                    int last = -1;
                    for (int n; running && (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        have += n;
                        int percent = total > 0 ? (int) (have * 100 / total) : 0;
                        if (percent != last) {
                            last = percent;
                            prefs.edit().putInt(d.url, percent).apply();
                            if (d.listener != null) d.listener.onProgress(percent, d.packageName);
                        }
                    }
                }
                if (running) finish(d, prefs);
            } catch (Exception e) {
                d.state = "4";
                activeUrls.remove(d.url);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (d.listener != null) d.listener.onFailed();
                    }
                });
            } finally {
                if (conn != null) conn.disconnect();
            }
        }

        /** Done: the listener is told on the main thread. */
        private static void finish(final FileDownloader d, SharedPreferences prefs) {
            d.state = "2";
            activeUrls.remove(d.url);
            prefs.edit().putInt(d.url, 100).apply();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (d.listener != null) d.listener.onComplete(d.filePath);
                }
            });
        }
    }
}
