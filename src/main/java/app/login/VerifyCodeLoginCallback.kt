/*
 * Handles the Retrofit result of a verification-code login. A reply with code 0 and a non-empty
 * data.token stores the token in SessionState and in default MMKV, stops the verify-code timer and
 * hides the keyboard. It then opens MainActivity, posts LoginEvent on the default EventBus and
 * finishes the activity. A non-empty data.user.id separately logs a register analytics event. Any
 * other outcome, including a parse exception or a transport failure, shows the login-failure
 * toast.
 */
package app.login

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.util.PhotoPickIntent
import app.util.SessionState
import cn.torlador.idol.MainActivity
import cn.torlador.idol.WPApplication
import cn.torlador.idol.modules.login.PhoneNumOperationActivity
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response
import retrofit2.Callback
import org.json.JSONObject
import java.util.Collections

class VerifyCodeLoginCallback(val activity: PhoneNumOperationActivity) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // string() consumes the body, so it is read once here; a null body becomes an empty string
        // and leads to failure.
        val bodyString = response.body()?.string() ?: ""
        // Response summary, built but not logged
        "PhoneNumOperationActivity login() response.code() = ${response.raw().code()} \n response.message() = ${response.raw().message()} \n response.body()?.string() = $bodyString"
        
        // This flag follows code 0 with a non-empty token, so code 0 with an empty token shows
        // the failure toast.
        var loginSuccess = false
        
        if (response.isSuccessful && bodyString.isNotEmpty()) {
            try {
                val json = JSONObject(bodyString)
                if (json.optInt("code", -1) == 0) {
                    val data = json.optJSONObject("data")
                    // A missing "data" object or "token" key yields an empty token, which skips
                    // the login steps.
                    val token = data?.optString("token") ?: ""
                    if (token.isNotEmpty()) {
                        SessionState.token = token
                        MMKV.defaultMMKV().putString("MMKV_KEY_USER_LOGIN_TOKEN", token)
                        Toast.makeText(activity, "登录成功", Toast.LENGTH_LONG).show()
                        activity.verifyCodeTimer.cancel()
                        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 2)
                        activity.startActivity(PhotoPickIntent(activity, MainActivity::class.java))
                        EventBus.getDefault().post(LoginEvent())
                        activity.finish()
                        // finish() only schedules closing, so the activity is still a usable
                        // Context for this event.
                        MobclickAgent.onEvent(activity, "PhoneNumOperationActivity", "LoginButtonClicked_LoginSuccess")
                    }
                    
                    // This check is independent of the token, so a code-0 reply that has a user id
                    // but no token still logs __register while showing the failure toast.
                    val userId = data?.optJSONObject("user")?.optString("id") ?: ""
                    if (userId.isNotEmpty()) {
                        val attributes = Collections.singletonMap("userid", userId)
                        val context: Context = WPApplication.getAppContext()
                        // The application context is used here instead of the activity.
                        MobclickAgent.onEvent(context, "__register", attributes)
                    }
                    // Example: code 0 with token "" leaves loginSuccess false.
                    loginSuccess = token.isNotEmpty()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        
        if (!loginSuccess) {
            Toast.makeText(activity, "登录失败", Toast.LENGTH_LONG).show()
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // Error summary, built but not logged
        "PhoneNumOperationActivity login() onFailure() error code: ${t.message}"
        Toast.makeText(activity, "登录失败", Toast.LENGTH_LONG).show()
    }
}
