package app.login

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import cn.torlador.idol.modules.login.PhoneNumOperationActivity
import f.f0
import i.b_2
import i.d0
import i.d_2
import org.json.JSONObject

class PhoneBindCallback(val activity: PhoneNumOperationActivity) : d_2<f0> {
    override fun a(call: b_2<f0>, response: d0<f0>) {
        // A missing body becomes "", which fails the non-empty check below.
        val bodyString = response.b?.q() ?: ""
        // Response summary, built but not logged
        "phoneNumBind response.code() : ${response.a.c_4} \n response.message() : ${response.a.d} \n response.body()?.string() : $bodyString"
        
        // Only a code of 0 counts as success; a missing code reads as -1 and unparsable JSON is
        // caught, so both show the failure toast.
        var bindSuccess = false
        
        if (response.a() && bodyString.isNotEmpty()) {
            try {
                val json = JSONObject(bodyString)
                if (json.optInt("code", -1) == 0) {
                    Toast.makeText(activity, "绑定成功", Toast.LENGTH_LONG).show()
                    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Flag 2 is HIDE_NOT_ALWAYS.
                    inputMethodManager.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 2)
                    activity.finish()
                    bindSuccess = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        
        if (!bindSuccess) {
            Toast.makeText(activity, "绑定失败，该手机号已注册", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Transport failures show a generic failure toast instead of the already-registered message.
     */
    override fun a(call: b_2<f0>, t: Throwable) {
        // Error summary, built but not logged
        "error code: ${t.message}"
        Toast.makeText(activity, "绑定失败", Toast.LENGTH_LONG).show()
    }
}
