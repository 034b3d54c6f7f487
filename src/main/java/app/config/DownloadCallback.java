/*
 * Receives the result of an APK download request, writes the response body to a file in the
 * activity's cache directory, and then opens the system package installer on it. A failed request,
 * a non-successful HTTP status and an exception while writing all lead to the same long toast. The
 * file name embeds the min_version_code config value. Every UI step, the toasts and the install
 * intent alike, is posted to AppConfig.handler instead of running on the callback thread.
 */
package app.config;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class DownloadCallback implements Callback<ResponseBody> {
    /**
     * Used for toasts, the cache directory, the FileProvider authority and starting the installer.
     */
    public final Activity activity;

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
        }

        if (t == null) {
            Intrinsics.checkNotNullParameter(t, "throwable");
        }

        // Callbacks can arrive on a background executor (DownloadTask installs a single-thread
        // one), so the toast is posted through the handler.
        AppConfig.handler.post(new Runnable() {
            @Override
            public final void run() {
                Toast.makeText(activity, "下载失败，请检查网络后重试", Toast.LENGTH_LONG).show();
            }
        });

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("download apk error code: ");
        stringBuilder.append(t.getMessage());
        String message = stringBuilder.toString();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
        }

        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("download apk response.code() : ");
        stringBuilder.append(response.code());
        stringBuilder.append(" \n response.message() : ");
        stringBuilder.append(response.message());
        String message = stringBuilder.toString();

        final File apkFile;
        // isSuccessful covers codes 200 to 299; any other code, such as 404, shows the toast and
        // writes no file.
        if (!response.isSuccessful()) {
            AppConfig.handler.post(new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(activity, "下载失败，请检查网络后重试", Toast.LENGTH_LONG).show();
                }
            });
            return;
        } else {
            try {
                File cacheDir = activity.getCacheDir();
                Intrinsics.checkExpressionValueIsNotNull(cacheDir, "activity.cacheDir");
                StringBuilder apkFileBuilder = new StringBuilder();
                apkFileBuilder.append(cacheDir.getPath());
                apkFileBuilder.append("/Download/app-");
                AppConfig instance = AppConfig.INSTANCE;
                // With min_version_code 120 the path becomes <cacheDir>/Download/app-120.apk; a
                // missing key gives app-0.apk.
                apkFileBuilder.append(instance.getConfigInt("min_version_code", 0));
                apkFileBuilder.append(".apk");

                apkFile = new File(apkFileBuilder.toString());
                // Removes a file left by an earlier download of the same version before it is
                // created again below.
                if (apkFile.exists()) {
                    apkFile.delete();
                }

                File parentFile = apkFile.getParentFile();
                if (parentFile != null) {
                    boolean bool = parentFile.exists();
                    if (!bool) {
                        parentFile = apkFile.getParentFile();
                        if (parentFile == null) {
                            Intrinsics.throwNpe();
                        }

                        // mkdir creates only the last level, here the Download directory under the
                        // cache directory.
                        parentFile.mkdir();
                    }

                    apkFile.createNewFile();

                    FileOutputStream fileOutputStream = new FileOutputStream(apkFile);
                    long totalLength = 0L;
                    ResponseBody body = response.body();
                    try {
                    if (body != null) {
                        InputStream inputStream = body.byteStream();

                        if (inputStream != null) {
                            byte[] buffer = new byte[8192];
                            int numRead;
                            int currentLength = 0;

                            ResponseBody lengthBody = null;

                            if (response.body() != null) {
                                lengthBody = response.body();
                                // contentLength is -1 when the server sends no length, so the
                                // progress text can show totalLength:-1.
                                totalLength = lengthBody.contentLength();
                            }

                            while ((numRead = inputStream.read(buffer)) != -1) {
                                fileOutputStream.write(buffer, 0, numRead);
                                // Running count of bytes written, compared with totalLength in the
                                // progress text.
                                currentLength += numRead;
                                StringBuilder messageBuilder = new StringBuilder();
                                messageBuilder.append("currentLength:");
                                messageBuilder.append(currentLength);
                                messageBuilder.append(" totalLength:");
                                messageBuilder.append(totalLength);
                                String progressMessage = messageBuilder.toString();
                            }
                            // Closed before the installer is started, so the file is complete on
                            // disk when the installer reads it.
                            fileOutputStream.close();
                            inputStream.close();
                            // 下载完成，安装 apk
                            AppConfig.handler.post(new Runnable() {
                                @Override
                                public final void run() {
                                    Intent intent = new Intent("android.intent.action.VIEW");
                                    Uri uriForFile;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        uriForFile = FileProvider.getUriForFile(activity,
                                                activity.getPackageName() + ".fileprovider", apkFile);
                                        Intrinsics.checkExpressionValueIsNotNull(uriForFile,
                                                "FileProvider.getUriForFi\u2026ame}.fileprovider\", file)");
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    } else {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        uriForFile = Uri.fromFile(apkFile);
                                    }
                                    intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                                    activity.startActivity(intent);
                                }
                            });
                        }
                    }
                    } finally {
                        // Runs even when writing throws, so the output stream and the response
                        // body are released before the catch shows the toast.
                        fileOutputStream.close();
                        if (body != null) {
                            body.close();
                        }
                    }
                }

            } catch (Exception e) {
                // 下载失败
                e.printStackTrace();
                // I/O errors from creating or writing the file end here and show the same message
                // as a network failure.
                AppConfig.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        Toast.makeText(activity, "下载失败，请检查网络后重试", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }

    public DownloadCallback(Activity activity) {
        this.activity = activity;
    }
}
