/*
 * Screen for creating a union: the user picks an icon, enters a name and a description, and
 * submits them. One click listener class handles closing, picking and submitting, chosen by an
 * index. Tapping the icon sets imageKey and requests an upload token. onPhotoPicked then uploads
 * the photo under imageKey with uploadToken and, on success, stores the result in imageUrl.
 * Submitting sends imageUrl as it stands, so it is empty unless an upload finished first.
 */
package cn.torlador.idol.modules.union

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.Toolbar

import app.api.BaseUrl
import app.api.CommonApi
import app.api.MacAddressUtils
import app.api.UnionApi
import app.api.SignInterceptor
import app.splash.ImagePickActivity
import app.union.UnionCreateCallback
import app.union.UnionTokenCallback
import app.util.SessionState
import app.util.mUploadManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler

import cn.torlador.idol.R
import cn.torlador.idol.common.PhotoPickActivity

import com.gyf.barlibrary.ImmersionBar

import okhttp3.OkHttpClient

import retrofit2.Retrofit

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONObject

class UnionCreateActivity : ImagePickActivity() {
    private val userApi = Retrofit.Builder()
            .client(OkHttpClient.Builder().addInterceptor(SignInterceptor.instance).build())
            .baseUrl(BaseUrl.of("https://api.example/"))
            .build()
            .create(CommonApi::class.java)
    private val unionApi = Retrofit.Builder()
            .client(OkHttpClient.Builder().addInterceptor(SignInterceptor.instance).build())
            .baseUrl(BaseUrl.of("https://api.example/"))
            .build()
            .create(UnionApi::class.java)

    /**
     * index selects the action (0 close, 1 pick icon, 2 submit); target must be a
     * UnionCreateActivity, since every branch casts it.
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
                    // From API 23, storage access is granted at runtime; a result other than 0
                    // (PERMISSION_GRANTED) requests it with code 1, and the picker does not open
                    // on this tap.
                    if (Build.VERSION.SDK_INT >= 23
                            && ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        ActivityCompat.requestPermissions(activity, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 1)
                    } else {
                        PhotoPickActivity.start(activity)
                    }
                    // Both permission branches reach this step, so every tap builds a fresh key of
                    // the form union/ic_<yyyyMMdd-HHmmss>.jpg and requests a new token. The key is
                    // set first because the request sends it.
                    target.imageKey = "union/ic_" + SimpleDateFormat("yyyyMMdd-HHmmss").format(Date()) + ".jpg"
                    target.userApi.getUploadToken(target.imageKey, SessionState.getTokenText()).enqueue(UnionTokenCallback(target, "getUserInfo"))
                }

                2 -> {
                    val unionName: EditText = (target as UnionCreateActivity).findViewById(R.id.unionName)!!
                    val unionNameText = unionName.text.toString().trim()
                    val unionDesc: EditText = target.findViewById(R.id.unionDesc)!!
                    val unionDescText = unionDesc.text.toString()
                    // The name is trimmed but the description is sent as typed; imageUrl is still
                    // empty if no upload has succeeded.
                    target.unionApi.createUnion(SessionState.getTokenText(), unionNameText, unionDescText, target.imageUrl, MacAddressUtils.getMacAddress()).enqueue(UnionCreateCallback(target, "joinUnion"))
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Set on each icon tap and read by onPhotoPicked; no line of this class assigns uploadToken,
     * so the upload uses whatever value it holds when the photo arrives.
     */
    var imageKey = ""
    @JvmField
    var uploadToken = ""
    var imageUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_union_create)

        setSupportActionBar(findViewById(R.id.toolbar))
        val actionBar = supportActionBar
        actionBar?.setDisplayShowTitleEnabled(false)

        // The back arrow, icon and create button map to indexes 0, 1 and 2 of the listener.
        findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener(UnionCreateClickListener(0, this))
        findViewById<ImageView>(R.id.unionImage)!!.setOnClickListener(UnionCreateClickListener(1, this))
        findViewById<Button>(R.id.createUnionButton)!!.setOnClickListener(UnionCreateClickListener(2, this))
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).init()
    }

    // Uploads the picked image under imageKey; on success it becomes the union's icon.
    override fun onPhotoPicked(photoPath: String) {
        val uploadManager = mUploadManager
        // Key and token are read once here, so a later tap that changes imageKey does not alter
        // this upload.
        val key = imageKey
        val token = uploadToken
        val handler: UpCompletionHandler = object : UpCompletionHandler {
            override fun complete(fileKey: String?, info: ResponseInfo, response: JSONObject?) {
                // On failure nothing changes: imageUrl keeps its earlier value and the shown icon
                // stays.
                if (info.isOK) {
                    // The address joins the file base to the key the server returned, not to
                    // imageKey.
                    imageUrl = BaseUrl.of("http://files.example/") + fileKey
                    Glide.with(this@UnionCreateActivity).load(imageUrl).apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(findViewById<ImageView>(R.id.unionImage)!!)
                }
            }
        }
        val file = File(photoPath)
        uploadManager.put(file, key, token, handler, null)
    }
}
