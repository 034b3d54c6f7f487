/*
 * Saves a downloaded ad configuration: onData replaces idol/config_ad.json under the app's files
 * directory with the response text, parses the same text into AdConfig.config, records the
 * download time in the multi-process MMKV store and copies WPApplication.enabled into
 * AdSdkInitializer.debugEnabled. Any exception in these steps is printed and swallowed, so the
 * steps after it are skipped.
 */
package app.config

import android.content.Context
import app.ad.AdSdkInitializer
import app.api.FallbackCallback
import cn.torlador.idol.WPApplication
import com.tencent.mmkv.MMKV
import okhttp3.ResponseBody
import retrofit2.Call
import org.json.JSONObject
import java.io.File
import java.nio.charset.Charset

class AdConfigCallback(@JvmField val context: Context, name: String) : FallbackCallback(name) {
    override fun onFallback() {

    }

    override fun onData(data: Any) {
        try {
            val configFile = File("${context.filesDir.path}/idol/config_ad.json")
            if (configFile.exists()) {
                configFile.delete()
            }
            val configParent = File("${context.filesDir.path}/idol")
            if (!configParent.exists()) {
                configParent.mkdir()
            }
            configFile.createNewFile()
            configFile.writeBytes(data.toString().toByteArray(Charset.defaultCharset()))
            // Parsing comes after the write, so text that is not a JSON object still lands on disk
            // but throws here, leaving AdConfig.config and the stored download time unchanged.
            AdConfig.config = JSONObject(data.toString())
            val mmkv = MMKV.mmkvWithID("WalkerPalInterProcessKV", MMKV.MULTI_PROCESS_MODE)
            mmkv.putLong("MMKV_INTER_PROCESS_LAST_DOWNLOAD_AD_CONFIG_TIME", System.currentTimeMillis())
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
