/*
 * Produces a device identifier that is computed once and then served from MMKV. With no cached
 * value, it asks the platform for an ID. If that yields nothing, it generates a random ID and
 * tries to share it through a file under Downloads/system_config, preferring any value already
 * stored there. The result is cached under device_id and returned.
 */
package app.util

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log

import ad.init.AdSdk
import c.e.a.util.core.DeviceUtils

import com.tencent.mmkv.MMKV

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.util.UUID

object DeviceIdUtils {
    val TAG = DeviceIdUtils::class.java.simpleName

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId2(context: Context): String {
        // A non-empty cached value skips everything below, so later platform or file changes are
        // not picked up.
        val cacheId = MMKV.defaultMMKV().getString("device_id", null)
        if (!TextUtils.isEmpty(cacheId)) {
            return cacheId!!
        }
        // On API 29 and above, AdSdk.getInstance must return non-null, or a NullPointerException
        // is thrown before the Android ID is read. Below 29 the telephony device ID is tried, and
        // any exception, such as a missing permission, yields null.
        var deviceId = if (Build.VERSION.SDK_INT >= 29) {
            AdSdk.getInstance(context) ?: throw NullPointerException();
            DeviceUtils.getAndroidId(context)
        } else {
            try {
                (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId
            } catch (e: Exception) {
                null
            }
        }

        if (TextUtils.isEmpty(deviceId)) {
            // The fallback is a 32-character hex UUID with the dashes removed. It is kept only if
            // no stored file value replaces it.
            deviceId = UUID.randomUUID().toString().replace("-", "")
            var fileName = "system_file"

            if (Build.VERSION.SDK_INT >= 29) {
                val contentResId = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                val contentResolver = context.contentResolver
                val proj = arrayOf(MediaStore.Images.Media._ID)
                // Looks up a Downloads entry whose title is system_file. A hit means an earlier
                // run already stored an ID there.
                val cursor =
                    contentResolver.query(contentResId, proj, "title=?", arrayOf(fileName), null)
                if (cursor != null && cursor.moveToFirst()) {
                    val cntId = cursor.getLong(0)
                    val uri = ContentUris.withAppendedId(contentResId, cntId)
                    cursor.close()

                    try {
                        contentResolver.openInputStream(uri)?.bufferedReader()
                            ?.use {
                                // Only the first line is used; an empty file leaves the generated
                                // UUID in place.
                                deviceId = it.readLine() ?: deviceId
                            }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                } else {
                    //不存在，写入
                    cursor?.close()
                    val newRecord = ContentValues()
                    newRecord.put(MediaStore.MediaColumns.TITLE, fileName)
                    newRecord.put(MediaStore.MediaColumns.MIME_TYPE, "application/octet-stream")
                    newRecord.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    newRecord.put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DOWNLOADS + File.separator + "system_config"
                    )
                    // If insert returns null, the new UUID is not written to any file, but it is
                    // still cached in MMKV below.
                    val fileUri = contentResolver.insert(contentResId, newRecord)
                    if (fileUri != null) {
                        try {
                            contentResolver.openOutputStream(fileUri)?.use { stream ->
                                stream.write(deviceId!!.toByteArray())
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }
                }
            } else {
                val downloadDir =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                val fileDir = File(downloadDir, "system_config")
                // A failed mkdirs is only logged. The file steps that follow then fail, and those
                // failures are caught or logged as well.
                if (!fileDir.exists() && !fileDir.mkdirs()) {
                    Log.e(TAG, "文件夹创建失败: " + fileDir.path)
                }
                val file = File(fileDir, fileName)
                if (file.exists()) {
                    //存在就读
                    try {
                        BufferedReader(FileReader(file)).use { it -> deviceId = it.readLine() ?: deviceId }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                } else {
                    try {
                        if (!file.createNewFile()) {
                            Log.e(TAG, "文件创建失败：" + file.path)
                        } else {
                            FileWriter(file, false).use { it -> it.write(deviceId!!) }
                        }
                    } catch (e: IOException) {
                        Log.e(TAG, "文件创建失败：" + file.path)
                        e.printStackTrace()
                    }
                }
            }
        }
        MMKV.defaultMMKV().putString("device_id", deviceId);
        return deviceId!!
    }

}
