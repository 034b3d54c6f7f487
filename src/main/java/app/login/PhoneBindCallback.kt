/*
 * Handles the Retrofit result of a phone-number binding request. It succeeds only on an HTTP
 * success whose JSON body has code 0; then it toasts success, hides the keyboard and finishes the
 * activity. Every other onResponse outcome shows a single toast saying the number is already
 * registered, and onFailure shows a shorter failure toast.
 */
package app.login

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import cn.torlador.idol.modules.login.PhoneNumOperationActivity
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.Callback
import org.json.JSONObject

class PhoneBindCallback(val activity: PhoneNumOperationActivity) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // string() consumes the body, so it is read once and reused. A null body becomes an empty
        // string, which counts as a failure.
        val bodyString = response.body()?.string() ?: ""
        // Response summary, built but not logged
        "phoneNumBind response.code() : ${response.raw().code()} \n response.message() : ${response.raw().message()} \n response.body()?.string() : $bodyString"
        
        var bindSuccess = false
        
        if (response.isSuccessful && bodyString.isNotEmpty()) {
            try {
                val json = JSONObject(bodyString)
                // optInt yields -1 when "code" is missing or not numeric, so those bodies fail
                // too.
                if (json.optInt("code", -1) == 0) {
                    Toast.makeText(activity, "绑定成功", Toast.LENGTH_LONG).show()
                    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 2)
                    activity.finish()
                    bindSuccess = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        
        // This toast also covers parse exceptions and non-zero codes, not only an
        // already-registered number.
        if (!bindSuccess) {
            Toast.makeText(activity, "绑定失败，该手机号已注册", Toast.LENGTH_LONG).show()
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // Error summary, built but not logged
        "error code: ${t.message}"
        Toast.makeText(activity, "绑定失败", Toast.LENGTH_LONG).show()
    }
}
