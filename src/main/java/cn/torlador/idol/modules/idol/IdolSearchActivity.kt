/*
 * Searches idols by name and lists the results; tapping a row opens that idol's detail page. The
 * activity owns the result list and shares it with the adapter. A search therefore clears the list
 * and notifies the adapter before the request goes out, and the response is handed to
 * IdolSearchResponseHandler along with the activity.
 */
package cn.torlador.idol.modules.idol

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.splash.BaseActivity
import app.api.BaseUrl
import app.api.CommonApi
import app.api.MacAddressUtils
import app.api.SignInterceptor
import app.idol.detail.IdolInfoData
import app.idol.detail.IdolSearchAdapter
import app.idol.detail.IdolSearchResponseHandler
import app.util.PhotoPickIntent
import app.util.SessionState
import app.util.ValueListener
import cn.torlador.idol.R
import com.gyf.barlibrary.ImmersionBar
import com.umeng.analytics.MobclickAgent
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit

class IdolSearchActivity : BaseActivity() {
    @JvmField
    val searchResults: MutableList<IdolInfoData> = mutableListOf()
    lateinit var adapter: IdolSearchAdapter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_searchidol)

        findViewById<TextView>(R.id.exitSearch)!!.setOnClickListener(View.OnClickListener {
            finish()
        })

        adapter = IdolSearchAdapter(searchResults)
        adapter.itemClickListener = object: ValueListener {
            override fun onValueChanged(position: Int) {
                // The position indexes searchResults directly, so it has to match the list the
                // adapter is showing.
                IdolDetailActivity.launch(this@IdolSearchActivity, searchResults.get(position).idolId)
            }
        }

        findViewById<EditText>(R.id.toolbarTitle)!!.setOnEditorActionListener(TextView.OnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Leading and trailing spaces are trimmed. An empty query still sends a request.
                searchIdol(this@IdolSearchActivity, view.getText().toString().trim())
            }
            // Returning false leaves the editor's default action handling in place.
            return@OnEditorActionListener false
        })

        findViewById<RecyclerView>(R.id.recyclerView)!!.setAdapter(adapter)
        findViewById<RecyclerView>(R.id.recyclerView)!!.setLayoutManager(LinearLayoutManager(this))
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).init()
    }

    /**
     * Property initializers run at construction, so this client exists before onCreate runs, even
     * though it is declared after it.
     */
    private val apiService: CommonApi = Retrofit.Builder()
            .client(OkHttpClient.Builder().addInterceptor(SignInterceptor.instance).build())
            .baseUrl(BaseUrl.of("https://api.example/"))
            .build()
            .create(CommonApi::class.java)

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // PhotoPickIntent is built with this activity's class as its target.
            val intent = PhotoPickIntent(context, IdolSearchActivity::class.java)
            context.startActivity(intent)
        }

        private fun searchIdol(activity: IdolSearchActivity, eventValue: String) {
            MobclickAgent.onEvent(activity, "IdolNameSearch", eventValue)
            // each search replaces the previous results
            activity.searchResults.clear()
            activity.adapter.notifyDataSetChanged()

            // Sends the query together with the session token text and the MAC address.
            val call: Call<ResponseBody?> = activity.apiService.searchIdols(SessionState.getTokenText(), eventValue, MacAddressUtils.getMacAddress())
            call.enqueue(IdolSearchResponseHandler(activity, "getUserInfo"))
        }
    }
}
