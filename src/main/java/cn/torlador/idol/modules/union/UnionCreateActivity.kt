package cn.torlador.idol.modules.union

import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.Toolbar

import app.api.CommonApi
import app.api.MacAddressUtils
import app.api.UnionApi
import app.api.SignInterceptor
import app.splash.ImagePickActivity
import app.union.UnionCreateCallback
import app.union.UnionTokenCallback
import app.util.SessionState
import app.util.mUploadManager

import c.c.a.n.p.c.k
import c.m.a.d.h_2
import c.m.a.d.j
import c.m.a.d.m
import c.m.a.d.n
import c.m.a.d.s

import cn.torlador.idol.R
import cn.torlador.idol.common.PhotoPickActivity

import com.gyf.barlibrary.ImmersionBar

import okhttp3.OkHttpClient

import retrofit2.Retrofit

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.zip.CRC32

import org.json.JSONException
import org.json.JSONObject

class UnionCreateActivity : ImagePickActivity() {
    private val userApi = Retrofit.Builder()
            .client(OkHttpClient.Builder().addInterceptor(SignInterceptor).build())
            .baseUrl("https://api.example/")
            .build()
            .create(CommonApi::class.java)
    private val unionApi = Retrofit.Builder()
            .client(OkHttpClient.Builder().addInterceptor(SignInterceptor).build())
            .baseUrl("https://api.example/")
            .build()
            .create(UnionApi::class.java)

    /**
     * One listener type serves all three buttons, picked by index: 0 closes the screen, 1 picks
     * and prepares the icon upload, 2 submits the union. target must be a UnionCreateActivity.
     */
    private class UnionCreateClickListener(
            private val index: Int,
            private val target: Any) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (index) {
                0 -> {
                    (target as UnionCreateActivity).finish()
                }

                1 -> {
                    val activity = target as UnionCreateActivity
                    // On API 23 and later, storage access must be granted at runtime before the
                    // picker opens. Without the grant, only the request is shown here.
                    if (Build.VERSION.SDK_INT >= 23
                            && ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        ActivityCompat.requestPermissions(activity, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 1)
                    } else {
                        PhotoPickActivity.start(activity)
                    }
                    // Each tap makes a new key of the form union/ic_yyyyMMdd-HHmmss.jpg. Two taps
                    // within the same second give the same key.
                    target.imageKey = "union/ic_" + SimpleDateFormat("yyyyMMdd-HHmmss").format(Date()) + ".jpg"
                    // The upload token is requested for this exact key. onPhotoPicked reads
                    // uploadToken, so an empty token at that point ends as a "no token" result.
                    target.userApi.getUploadToken(target.imageKey, SessionState.tokenText).enqueue(UnionTokenCallback(target, "getUserInfo"))
                }

                2 -> {
                    val unionName: EditText = (target as UnionCreateActivity).findViewById(R.id.unionName)
                    // The name is trimmed, but the description is sent as typed.
                    val unionNameText = unionName.text.toString().trim()
                    val unionDesc: EditText = target.findViewById(R.id.unionDesc)
                    val unionDescText = unionDesc.text.toString()
                    // imageUrl stays empty unless an icon upload has succeeded, so a union can be
                    // created without an icon.
                    target.unionApi.createUnion(SessionState.tokenText, unionNameText, unionDescText, target.imageUrl, MacAddressUtils.macAddress).enqueue(UnionCreateCallback(target, "joinUnion"))
                }
                else -> throw NullPointerException()
            }
        }
    }

    var imageKey = ""
    var uploadToken = ""
    var imageUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_union_create)

        setSupportActionBar(findViewById(R.id.toolbar))
        val actionBar = supportActionBar
        actionBar?.setDisplayShowTitleEnabled(false)

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(UnionCreateClickListener(0, this))
        findViewById<ImageView>(R.id.unionImage).setOnClickListener(UnionCreateClickListener(1, this))
        findViewById<Button>(R.id.createUnionButton).setOnClickListener(UnionCreateClickListener(2, this))
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).init()
    }

    // Uploads the picked image under imageKey; on success it becomes the union's icon.
    override fun onPhotoPicked(photoPath: String) {
        val uploadManager = mUploadManager
        val key = imageKey
        val token = uploadToken
        val handler: j = object : j {
            override fun a(fileKey: String?, info: c.m.a.c.l, response: JSONObject?) {
                if (info.d()) {
                    // The icon URL is built from the key the upload reports, not from imageKey.
                    imageUrl = "http://files.example/" + fileKey
                    c.c.a.b_2.a(this@UnionCreateActivity).a(imageUrl).a(c.c.a.r.e_2.a(k()))
                            .a(findViewById<ImageView>(R.id.unionImage))
                }
            }
        }
        val file = File(photoPath)
        val error: String? = if (token != null && token != "") null else "no token"
        var info: c.m.a.c.l? = if (error != null) {
            c.m.a.c.l(null, -4, "", "", "", "", "", "", -1, 0.0, 0L, error)
        } else {
            null
        }
        // This check runs after the token check, so an empty file reports the -6 result even when
        // the token is also missing.
        if (file.length() == 0L) {
            info = c.m.a.c.l(null, -6, "", "", "", "", "", "", -1, 0.0, 0L, "file or data size is zero")
        }
        if (info != null) {
            // Early failures go to the handler through m, and no request is made.
            c.e.a.u0.r.a(m(handler, key, info))
        } else {
            val completion: j = n(uploadManager, handler)

            // The token's third part is a Base64 JSON policy that needs a scope and a deadline.
            var upToken: c.m.a.d.l? = null
            val parts: List<String>? = try {
                // Trailing empty pieces are dropped, so "a:b:c:" still yields three parts. Any
                // other count leaves upToken null.
                token.split(":").dropLastWhile { it.isEmpty() }
            } catch (e: Exception) {
                null
            }
            if (parts != null && parts.size == 3) {
                val decoded = Base64.decode(parts[2], 10)
                val policy: JSONObject? = try {
                    JSONObject(String(decoded))
                } catch (e: JSONException) {
                    null
                }
                // The policy is accepted only if it has a non-empty scope and a non-zero deadline.
                // Bad Base64 payloads or bad JSON also end in "invalid token".
                if (policy != null && policy.optString("scope") != "" && policy.optInt("deadline") != 0) {
                    upToken = c.m.a.d.l(policy, token)
                }
            }

            if (upToken == null) {
                completion.a(key, c.m.a.c.l(null, -5, "", "", "", "", "", "", -1, 0.0, 0L, "invalid token"), null)
            } else {
                val length = file.length()
                val config = uploadManager.a
                // Files up to config.g bytes go in one request. Larger files go through h_2.
                if (length <= config.g) {
                    val client = uploadManager.b
                    val params = c.m.a.e.a()
                    val upload = c.m.a.c.i_2()
                    if (key != null) {
                        params.a.put("key", key)
                        upload.d = key
                    } else {
                        upload.d = "?"
                    }
                    upload.d = file.name
                    params.a.put("token", upToken.a)
                    val options = s(null, null, false, null, null)
                    params.a.putAll(options.a)
                    if (options.c) {
                        // The checksum is sent as a decimal string. If the file cannot be opened,
                        // 0 is sent. A read error stops the loop and keeps the CRC of the bytes
                        // read so far.
                        var crc: Long
                        try {
                            val stream = FileInputStream(file)
                            val buffer = ByteArray(65536)
                            val crc32 = CRC32()
                            try {
                                while (true) {
                                    val read = stream.read(buffer)
                                    if (read == -1) {
                                        break
                                    }
                                    crc32.update(buffer, 0, read)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                stream.close()
                            }
                            crc = crc32.value
                        } catch (e: IOException) {
                            e.printStackTrace()
                            crc = 0L
                        }
                        params.a.put("crc32", "" + crc)
                    }
                    val progress = c.m.a.d.c_2(options, key)
                    upload.a = null
                    upload.b = file
                    upload.e = options.b
                    upload.c = params
                    val complete = c.m.a.d.d_2(options, completion, key, upToken, config, client, upload, progress)
                    client.a(config.a.a.toString(), upload, progress, complete, options.e)
                } else {
                    if (config.d == null) {
                        throw NullPointerException()
                    }
                    // The record key joins the key and the reversed file path. For example, key
                    // "k" and path "/a/b.jpg" give "k_._gpj.b/a/".
                    val recordKey = key + "_._" + StringBuffer(file.absolutePath).reverse()
                    c.e.a.u0.r.a(h_2(uploadManager.b, uploadManager.a, file, key, upToken, completion, null, recordKey))
                }
            }
        }
    }
}
