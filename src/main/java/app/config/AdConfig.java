/*
 * Holds a process-wide JSON configuration and a shared API client. loadConfig fills the static
 * config from a downloaded copy under the app's files directory. It falls back to the bundled
 * asset when that copy is absent or cannot be read or parsed. getConfigString then reads string
 * values from config, returning the caller's default until a load has succeeded. The static
 * initializer builds the CommonApi client once, adding SignInterceptor.instance before
 * BaseUrl.INTERCEPTOR, so OkHttp runs them in that order.
 */
package app.config;

import common.text.RetrofitHelper;

import android.content.Context;
import android.content.res.Resources;

import app.api.CommonApi;
import app.api.SignInterceptor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

// 配置管理
public final class AdConfig {
    public static final AdConfig instance = new AdConfig();

    /**
     * Null until loadConfig parses a file; each successful parse replaces the whole object.
     */
    public static JSONObject config;

    /**
     * A null name or default throws through the Kotlin null check. optString returns the fallback
     * for a missing key and otherwise the value as text, so with config {"n":5} a lookup of "n"
     * gives "5".
     */
    public final String getConfigString(String name, String defaultValue) {
        if (name == null) {
            Intrinsics.checkNotNullParameter(name, "name");
        }
        if (defaultValue == null) {
            Intrinsics.checkNotNullParameter(defaultValue, "default");
        }

        JSONObject current = config;
        if (current != null) {
            String optString = current.optString(name, defaultValue);
            if (optString != null) {
                defaultValue = optString;
            }
        }
        return defaultValue;
    }

    public final void loadConfig(Context context) {
        try {
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
            }

            // app 内部路径
            File filesDir = context.getFilesDir();
            Intrinsics.checkExpressionValueIsNotNull(filesDir, "context.filesDir");
            // Example: a files directory of /data/data/pkg/files gives
            // /data/data/pkg/files/idol/config_ad.json.
            String absolutePath = filesDir.getPath() + "/idol/config_ad.json";

            // Stays false if the file is missing or if reading or JSON parsing throws, which sends
            // control to the asset fallback below.
            boolean loadSuccess = false;

            // 读取下载好的配置
            File file = new File(absolutePath);
            if (file.exists()) {
                try {
                    // 读取文件字符串
                    FileInputStream fileInputStream = new FileInputStream(file);
                    StringBuilder content = new StringBuilder();
                    java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    Integer bytesRead = fileInputStream.read(buf);
                    while (bytesRead != -1) {
                        bytes.write(buf, 0, bytesRead);
                        bytesRead = fileInputStream.read(buf);
                    }
                    // 整个文件一次解码，多字节字符不会被切开
                    content.append(new String(bytes.toByteArray(), Charsets.UTF_8));
                    fileInputStream.close();
                    // 拼接日志内容
                    String message = "load downloaded config:" + content.toString();
                    // 解析配置，转换成 JSONObject
                    config = new JSONObject(content.toString());
                    // 读取成功
                    loadSuccess = true;

                } catch (Exception e) {
                    // A read or parse error is only printed; config keeps its previous value until
                    // the asset copy is loaded next.
                    e.printStackTrace();
                }
            }

            if (!loadSuccess) {
                // 配置文件不存在：读取 asset 内的配置
                Resources resources = context.getResources();
                Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
                BufferedReader reader = new BufferedReader(new InputStreamReader(resources.getAssets().open("config_ad.json")));
                String mLine;
                StringBuilder content = new StringBuilder();
                try {
                    // readLine drops line terminators, so the lines are joined with no separator;
                    // this reader decodes with the platform default charset.
                    while ((mLine = reader.readLine()) != null) {
                        content.append(mLine);
                    }
                } finally {
                    reader.close();
                }
                String message = "load assets config:" + content.toString();
                // An asset that is missing or holds invalid JSON throws here, and the outer catch
                // passes that exception on to the caller.
                config = new JSONObject(content.toString());
            }

        } catch (Throwable e) {
            // rethrow lets checked exceptions such as IOException leave this method unchanged
            // without a throws clause.
            throw rethrow(e);
        }
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    /**
     * Built once when the class is initialised; every user of api shares this client and its two
     * interceptors.
     */
    public static final CommonApi api;

    static {
        // 为 OkHttp 添加拦截器并创建接口实例
        OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
        SignInterceptor interceptor = SignInterceptor.instance;
        okhttpBuilder.addInterceptor(interceptor);
        okhttpBuilder.addInterceptor(app.api.BaseUrl.INTERCEPTOR);

        Retrofit.Builder clientBuilder = new Retrofit.Builder();
        clientBuilder.client(okhttpBuilder.build());

        api = RetrofitHelper.createService(clientBuilder, "http://api.example/",
                "Retrofit.Builder().clien\u2026//api.example/\").build()", CommonApi.class);
    }
}
