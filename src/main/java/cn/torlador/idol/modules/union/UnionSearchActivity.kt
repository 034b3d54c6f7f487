/*
 * Search screen for unions: pressing the keyboard's search action clears the list and sends a name
 * search. Tapping a result opens its detail screen with the union id, and a separate link opens
 * the creation screen. The adapter is built on searchResults itself, so changes to that list show
 * once the adapter is notified.
 */
package cn.torlador.idol.modules.union

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.api.BaseUrl
import app.api.MacAddressUtils
import app.api.UnionApi
import app.api.SignInterceptor
import app.splash.BaseActivity
import app.union.SearchUnionData
import app.union.UnionAdapter
import app.union.UnionSearchCallback
import app.util.PhotoPickIntent
import app.util.SessionState
import app.util.ValueListener

import cn.torlador.idol.R

import com.gyf.barlibrary.ImmersionBar

import okhttp3.OkHttpClient

import retrofit2.Retrofit

class UnionSearchActivity : BaseActivity() {

    private val unionApi = Retrofit.Builder()
            .client(OkHttpClient.Builder().addInterceptor(SignInterceptor.instance).build())
            .baseUrl(BaseUrl.of("https://api.example/"))
            .build()
            .create(UnionApi::class.java)
    @JvmField
    val searchResults: MutableList<SearchUnionData> = ArrayList()
    lateinit var resultAdapter: UnionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_union_search)

        val exitSearch: TextView = findViewById(R.id.exitSearch)!!
        exitSearch.setOnClickListener { finish() }
        findViewById<TextView>(R.id.createUnion)!!.setOnClickListener { startActivity(PhotoPickIntent(this, UnionCreateActivity::class.java)) }

        resultAdapter = UnionAdapter(searchResults)
        resultAdapter.itemClickListener = object : ValueListener {
            override fun onValueChanged(position: Int) {
                // position indexes searchResults directly, so it must point at a row still in the
                // list; the id travels under FLAG_UNION_DETAIL_ID.
                val unionId = searchResults[position].id
                val intent = PhotoPickIntent(this@UnionSearchActivity, UnionDetailActivity::class.java)
                intent.putExtra("FLAG_UNION_DETAIL_ID", unionId)
                startActivity(intent)
            }
        }

        val searchBar: EditText = findViewById(R.id.toolbarTitle)!!
        searchBar.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == 3) {
                // Old results are removed and the view refreshed before the request, so no stale
                // rows show while it runs.
                searchResults.clear()
                resultAdapter.notifyDataSetChanged()
                val unionName = textView.text.toString().trim()
                unionApi.searchUnions(SessionState.getTokenText(), unionName, MacAddressUtils.getMacAddress()).enqueue(UnionSearchCallback(this, "getUserInfo"))
            }
            // Returning false leaves the event unconsumed, so the editor's default handling still
            // runs.
            false
        }

        findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = resultAdapter
        findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = LinearLayoutManager(this)
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).init()
    }
}
