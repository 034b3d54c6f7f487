/*
 * Keeps the app's general configuration in configJson, which every reader shares.
 * fetchDoubleCoinsConfig requests the configuration through a Retrofit service whose OkHttp client
 * adds SignInterceptor and BaseUrl.INTERCEPTOR. ConfigDownloadCallback then saves the reply and
 * replaces configJson. loadConfig fills configJson from the saved file or, failing that, from the
 * bundled asset. getConfigInt and offerUpdate read configJson and fall back to defaults while it
 * is null.
 */
package app.config

import android.app.Activity
import android.content.Context
import app.ui.dialog.MessageDialog
import android.os.Handler
import app.ad.AdSdkInitializer
import app.api.BaseUrl
import app.api.CommonApi
import app.api.FallbackCallback
import app.api.MacAddressUtils
import app.api.SignInterceptor
import app.cloudconfig.ConfigUtils
import cn.torlador.idol.WPApplication
import com.tencent.mmkv.MMKV
import common.text.RetrofitHelper
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

object AppConfig {
    @JvmField
    var configJson: JSONObject? = null
    @JvmField
    val service: CommonApi = run {
        // OkHttp 客户端带签名拦截器, 作为 Retrofit 的调用工厂
        val clientBuilder = OkHttpClient.Builder()
        // Interceptors run in the order they are added, so SignInterceptor sees each request
        // before BaseUrl.INTERCEPTOR does.
        clientBuilder.addInterceptor(SignInterceptor.instance)
        clientBuilder.addInterceptor(BaseUrl.INTERCEPTOR)
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.client(clientBuilder.build())
        RetrofitHelper.createService(retrofitBuilder, "https://config.app.example/",
            "Retrofit.Builder().clien\u2026app.example/\").build()", CommonApi::class.java) as CommonApi
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that first touches AppConfig. That
     * thread therefore needs a Looper, such as the main thread has, or initialization throws.
     */
    @JvmField
    val handler = Handler()

    fun fetchDoubleCoinsConfig(context: Context) {
        // The reply arrives asynchronously. ConfigDownloadCallback writes it to the same
        // config_1.json that loadConfig reads first, so a later loadConfig picks it up.
        service.getCommonConfig(MacAddressUtils.getMacAddress()).enqueue(ConfigDownloadCallback(context, "doubleCoins"))
    }
    class ConfigDownloadCallback(@JvmField val context: Context, name: String) : FallbackCallback(name) {
        override fun onFallback() {

        }

        override fun onData(data: Any) {
            try {
                val configFile = File("${context.filesDir.path}/idol/config_1.json")
                if (configFile.exists()) {
                    configFile.delete()
                }
                val configParent = File("${context.filesDir.path}/idol")
                if (!configParent.exists()) {
                    configParent.mkdir()
                }
                configFile.createNewFile()
                configFile.writeBytes(data.toString().toByteArray(Charset.defaultCharset()))
                // Text that fails to parse here is already on disk. The next loadConfig then fails
                // on that file and falls back to the bundled asset.
                configJson = JSONObject(data.toString())
                MMKV.mmkvWithID("WalkerPalInterProcessKV", MMKV.MULTI_PROCESS_MODE)
                    .putLong("MMKV_INTER_PROCESS_LAST_DOWNLOAD_CONFIG_TIME", System.currentTimeMillis())
                AdSdkInitializer.debugEnabled = WPApplication.enabled
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
            super.onFailure(call, throwable)

            val builder = StringBuilder()
            builder.append("LuckyDrawFragment requestIsLuckyDrawOpen() onFailure() ")
            builder.append("throwable = ")
            builder.append(throwable.message)
        }
    }

    interface ConfigApi {
        /**
         * 下载配置文件
         */
        @GET
        @Streaming
        fun fetchConfig(@Url url: String): Call<ResponseBody>
    }
    fun loadConfig(context: Context) {
        val configFile =  File("${context.filesDir.path}/idol/config_1.json")
        if (configFile.exists()) {
            try {
                val stream = FileInputStream(configFile)
                val sb = StringBuilder()
                val bytes = java.io.ByteArrayOutputStream()
                val byteArray = ByteArray(1024)
                var len: Int
                // Reads in 1024-byte chunks and decodes the whole text once, so a character is
                // never split between two chunks.
                while (stream.read(byteArray).also { len = it } != -1) {
                    bytes.write(byteArray, 0, len)
                }
                sb.append(String(bytes.toByteArray(), Charsets.UTF_8))
                stream.close()
                configJson = JSONObject(sb.toString())
                return
            } catch (e: Exception) {
                // A read or parse failure is only printed, so control falls through to the bundled
                // asset below instead of returning.
                e.printStackTrace()
            }
        }
        // Unlike the saved-file branch, failures here, such as a missing asset or invalid JSON,
        // propagate to the caller. readLine drops line breaks, which JSON treats as whitespace,
        // and the reader decodes with the platform default charset.
        val stream = context.resources.assets.open("config_1.json")
        val ir = InputStreamReader(stream)
        val reader = BufferedReader(ir)
        var line = ""
        val sb = StringBuilder()
        try {
            while (reader.readLine()?.also{
                    line = it
                } != null) {
                sb.append(line)
            }
        } finally {
            reader.close()
        }
        configJson = JSONObject(sb.toString())
    }
    /**
     * Offers the download of the new version when the config's min_version_code is above this
     * build's version code. Confirming runs DownloadTask.
     */
    fun offerUpdate(activity: Activity) {
        // For example, min_version_code 120 against version code 115 shows the dialog. A missing
        // key or a null configJson gives 0, which no positive version code falls below.
        if (getConfigInt("min_version_code", 0) > ConfigUtils.getVersionCode(activity)) {
            val dialog = MessageDialog(activity, "发现新版本，请下载更新", "立即下载")
            dialog.onConfirm = DownloadTask(dialog, activity)
            dialog.show()
        }
    }

    /**
     * 读取配置中的整数值
     * @param name 配置项名称
     * @return 配置值, 未加载配置或不存在时返回 default
     */
    fun getConfigInt(name: String, default: Int): Int {
        // optInt also returns default for a non-numeric value, while a numeric string such as "7"
        // gives 7.
        return configJson?.optInt(name, default) ?: default
    }
}
