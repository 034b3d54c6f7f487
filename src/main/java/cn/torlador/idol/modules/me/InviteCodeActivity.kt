/*
 * Lets the user enter an eight-character invite code, submits it, and closes the page on success.
 * The pending call is kept so onDestroy can cancel it. The failure callback returns early for a
 * cancelled call, so no dialog opens once the page is gone. Every outcome other than a successful
 * response whose JSON holds code 0 ends in the same error dialog.
 */
package cn.torlador.idol.modules.me

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import app.splash.BaseActivity
import app.api.BaseUrl
import app.api.MacAddressUtils
import app.api.SignInterceptor
import app.api.UserApi
import app.util.SessionState
import app.ui.dialog.MessageDialog
import cn.torlador.idol.R
import com.gyf.barlibrary.ImmersionBar
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class InviteCodeActivity : BaseActivity() {

    /**
     * Holds only the latest submission. A second tap on commit replaces this reference, so
     * onDestroy cancels only that newest call.
     */
    private var inviteCall: Call<ResponseBody?>? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invitecode)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.toolbarTitle)!!.setText("邀请码")
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
                .init()
    }

    override fun onDestroy() {
        inviteCall?.cancel()
        inviteCall = null
        super.onDestroy()
    }

    /**
     * Takes the clicked View, the signature a layout onClick handler requires.
     */
    fun onClearButtonClicked(view: View) {
        val inviteCodeEditText = findViewById<EditText>(R.id.inviteCodeEditText)!!
        inviteCodeEditText.text.clear()
    }

    fun onCommitNowButtonClicked(view: View) {
        val inviteCodeEditText = findViewById<EditText>(R.id.inviteCodeEditText)!!
        val inviteCode = inviteCodeEditText.text.toString()
        // The code must be exactly 8 characters: "AB12CD34" is sent, while "AB12CD" or a
        // nine-character code only shows the toast. The text is not trimmed, so a space counts
        // toward the length.
        if(!TextUtils.isEmpty(inviteCode) && (inviteCode.length==8)) {
            // A new client and OkHttpClient are built for each valid submission.
            val userService: UserApi = Retrofit.Builder()
                    .client(OkHttpClient.Builder().addInterceptor(SignInterceptor.instance).build())
                    .baseUrl(BaseUrl.of("https://api.example/"))
                    .build()
                    .create(UserApi::class.java)
            val call: Call<ResponseBody?> = userService.shareAward(SessionState.getTokenText(), inviteCode, MacAddressUtils.getMacAddress())
            inviteCall = call
            call.enqueue(object : Callback<ResponseBody?> {
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        // A call cancelled in onDestroy also arrives here, and it must not open a
                        // dialog on an activity that is finishing.
                        if (call.isCanceled) return
                        val logInfo = ("error code: " )+ t.message
                        val errorDialog = MessageDialog(
                                this@InviteCodeActivity,
                                "邀请码错误，请输入好友分享的8位邀请码。",
                                "确定")
                        errorDialog.show()
                }

                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    // A response body stream can be read only once, so it is read into a string
                    // here. A missing body becomes an empty string.
                    val respString = response.body()?.string()?:""
                    val logInfo = ("sendInviteCode response.code() : "
                            + response.code() + " \n response.message() : "
                            + response.message() + " \n response.body()?.string() : " + respString)
                    // Starts out as failure, and only the success path below clears it. HTTP
                    // errors, an empty body, unparsable JSON and a missing or non-zero code
                    // therefore all reach the dialog. For example, {"code":0} succeeds, while
                    // {"code":2} or {} shows the dialog, since optInt falls back to -1.
                    var errDialogShown: Boolean = true
                    if (response.isSuccessful) {
                        if(respString!!.length > 0) {
                            try {
                                // JSONObject throws on malformed text, and the catch below then
                                // leaves the failure flag set.
                                if(JSONObject(respString).optInt("code",-1)==0) {
                                    Toast.makeText(this@InviteCodeActivity, "验证成功！", Toast.LENGTH_LONG).show()
                                    // finish only schedules teardown, so the keyboard can still be
                                    // hidden through this activity on the next lines.
                                    this@InviteCodeActivity.finish()       // close the activity
                                    val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                    imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                                    errDialogShown = false
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    if(errDialogShown) {
                        val errorDialog = MessageDialog(
                                this@InviteCodeActivity,
                                "邀请码错误，请输入好友分享的8位邀请码。",
                                "确定")
                        errorDialog.show()
                    }
                }

            })
        } else {
                    Toast.makeText(this, "请输入好友分享的8位邀请码", Toast.LENGTH_LONG).show()
        }

    }
}
