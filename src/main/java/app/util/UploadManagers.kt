package app.util

import app.api.BaseUrl
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager

/**
 * The app's Qiniu upload manager (union icons go through it). Its upload host is the code's upload
 * host as the base-URL setting points it.
 */
val mUploadManager: UploadManager = BaseUrl.of("http://upload.example/").let { url ->
    UploadManager(Configuration.Builder()
            .zone(FixedZone(arrayOf(url.substringAfter("://").trimEnd('/'))))
            .useHttps(url.startsWith("https"))
            .build())
}
