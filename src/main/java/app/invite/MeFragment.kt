/*
 * A Fragment that shows the signed-in user's header (name, invite code, round avatar) above a menu
 * list, and places an express ad into a container. onAttach stores the host MainActivity, which
 * every later step uses. onViewCreated wires the header clicks and a MenuAdapter over the shared
 * meItems list, which refreshMenu rebuilds in place. onStart waits 500 ms, then fills the header
 * for the logged-in or logged-out state and requests user info when the session has no union;
 * UserInfoResponse handles the reply, and the companion's refreshUserInfo redraws afterwards. Ads
 * load from onResume or setUserVisibleHint, and only while the fragment is visible.
 */
package app.invite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ad.AdSdkInitializer
import app.ad.express.AdListener
import app.ad.express.AdLoadListener
import app.ad.express.ExpressAdManager
import app.ad.express.ExpressAd
import app.api.BaseUrl
import app.api.SignInterceptor
import app.api.UnionApi
import app.api.UserApi
import app.invite.menu.MeData
import app.invite.menu.MeItemType
import app.invite.menu.MenuAdapter
import app.notice.ConfirmDialog
import app.notice.SingleButtonDialog
import app.util.ApiRequest
import app.util.PhotoPickIntent
import app.util.SessionState
import app.util.ValueListener
import cn.torlador.idol.MainActivity
import cn.torlador.idol.R
import cn.torlador.idol.modules.me.AboutActivity
import cn.torlador.idol.modules.me.EarnStrategyActivity
import cn.torlador.idol.modules.login.LoginPathChooseActivity
import cn.torlador.idol.modules.me.PersonalCenterActivity
import cn.torlador.idol.modules.union.UnionSearchActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_me.*
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class MeFragment : Fragment() {

    /**
     * The same list instance is handed to MenuAdapter, so refreshMenu must clear and refill it
     * rather than replace it, or the adapter would keep showing the old rows.
     */
    private val meItems = ArrayList<MeData>()
    private lateinit var meListAdapter : MenuAdapter
    /**
     * Set by casting the context in onAttach, so the fragment must be hosted by a MainActivity or
     * that cast throws ClassCastException.
     */
    private lateinit var activity: MainActivity

    @JvmField val userApi: UnionApi = Retrofit.Builder()
        .client(OkHttpClient.Builder().addInterceptor(SignInterceptor.instance).build())
        .baseUrl(BaseUrl.of("https://api.example/"))
        .build()
        .create(UnionApi::class.java)

    /**
     * The service onStart passes to ApiRequest.getUserInfo; requests go through the client built
     * with SignInterceptor.
     */
    private val apiService: UserApi = Retrofit.Builder()
        .client(OkHttpClient.Builder().addInterceptor(SignInterceptor.instance).build())
        .baseUrl(BaseUrl.of("https://api.example/"))
        .build()
        .create(UserApi::class.java)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_me, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The runnable fires 500 ms later on the activity's handler, when the view may already be
        // destroyed, so each synthetic view is null-checked before use.
        activity.handler.postDelayed(Runnable {
            if (!SessionState.isLoggedIn()) {
                // The synthetic lookup yields null once the fragment has no view, which ends the
                // logged-out branch without touching the other views.
                if (userNameTextView == null) return@Runnable
                userNameTextView.text = "未登录"
                inviteCodeTextView.text = "登录奖励新人红包"
                copyButton.text = "立即登录"
                return@Runnable
            }
            //延迟执行时视图可能已不存在
            if (userNameTextView != null) {
                copyButton.text = "复制"
                refreshUserView()
            }
            // This request does not depend on the view, so it is still sent when the header could
            // not be refreshed.
            if (SessionState.currentUnion == null) {
                ApiRequest.getUserInfo(apiService, SessionState.getTokenText())
                    .enqueue(UserInfoResponse(this, "getUserInfo"))
            }
        }, 500)
    }

    fun refreshUserView() {
        // With no current user the label shows only its prefix, since the invite code falls back
        // to an empty string.
        inviteCodeTextView.text = "邀请码：" + (SessionState.currentUser?.invitationCode ?: "")
        userNameTextView.text = SessionState.currentUser?.nickName
        // A non-blank avatar URL is loaded by Glide with a circle crop; a null or blank one falls
        // through to the bundled drawable.
        if (!SessionState.currentUser?.avatar.isNullOrBlank()) Glide.with(activity)
            .load(SessionState.currentUser?.avatar)
            .apply(
            RequestOptions.bitmapTransform(
                CircleCrop()
            )
        ).into(userImageView) else {
            userImageView.setImageResource(R.drawable.timg)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        copyButton.setOnClickListener(
            ClickListener(
                0,
                this
            )
        )
        personalCenterEnterBg.setOnClickListener(
            ClickListener(
                1,
                this
            )
        )
        // The listener receives a row position and branches on that row's type, so positions must
        // index the current contents of meItems.
        meListAdapter = MenuAdapter(meItems)
        meListAdapter.itemSelectListener = object : ValueListener {
            override fun onValueChanged(position: Int) {
                when(meItems[position].type) {
                    MeItemType.INVITE_FRIEND -> {
                        activity.showInviteDialog()
                    }
                    MeItemType.EARN_STRATEGY -> {
                        startActivity(PhotoPickIntent(activity, EarnStrategyActivity::class.java))
                    }
                    MeItemType.UNION_EXIT -> {
                        // The UNION_EXIT row is only added by refreshMenu when currentUnion was
                        // non-null. The union's chairman gets a notice dialog, and any other
                        // member gets a confirm dialog instead.
                        if (SessionState.currentUser!!.id == SessionState.currentUnion!!.chairmanId) {
                            SingleButtonDialog(activity, "公会创建者暂不支持离开公会").show()
                        } else {
                            ConfirmDialog(activity, "确定退出公会吗？").apply {
                                onConfirm = GetUserInfoAction(this@MeFragment)
                                onCancel = NoopAction.INSTANCE
                            }.show()
                        }
                    }
                    MeItemType.UNION_SEARCH -> {
                        startActivity(PhotoPickIntent(activity, UnionSearchActivity::class.java))
                    }
                    MeItemType.ABOUT -> {
                        startActivity(PhotoPickIntent(activity, AboutActivity::class.java))
                    }
                    MeItemType.QQ_GROUP -> {
                        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // The label and the copied text are fixed literals; the toast repeats the
                        // same number the user just copied.
                        val clip = ClipData.newPlainText("QQGroup", "123456789")
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(activity, "复制成功，QQ号：123456789", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
        recyclerView.adapter = meListAdapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        refreshMenu()
    }

    /**
     * Always yields five rows, and only the third depends on the session. With a union: invite,
     * earn, exit union, about, QQ. Without one: invite, earn, join union, about, QQ.
     */
    private fun refreshMenu() {
        meItems.clear()
        meItems.add(MeData(MeItemType.INVITE_FRIEND, R.drawable.user, "邀请好友"))
        meItems.add(MeData(MeItemType.EARN_STRATEGY, R.drawable.play, "赚豆攻略"))
        if (SessionState.currentUnion != null) {
            meItems.add(MeData(MeItemType.UNION_EXIT, R.drawable.play, "退出公会"))
        } else {
            meItems.add(MeData(MeItemType.UNION_SEARCH, R.drawable.play, "加入公会"))
        }
        meItems.add(MeData(MeItemType.ABOUT, R.drawable.about, "关于我们"))
        meItems.add(MeData(MeItemType.QQ_GROUP, R.drawable.user, "用户反馈QQ"))
        // The whole list was rebuilt, so a full data-set change is signalled instead of per-row
        // updates.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * index picks the behaviour: 0 is wired to copyButton and 1 to personalCenterEnterBg in
     * onViewCreated.
     */
    class ClickListener(private val index: Int, private val fragment: MeFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            when (index) {
                0 -> {
                    // When logged out, onStart has relabelled this button as a login prompt, so a
                    // tap opens the login screen instead of copying.
                    if (!SessionState.isLoggedIn()) {
                        fragment.activity.startActivity(PhotoPickIntent(fragment.activity, LoginPathChooseActivity::class.java))
                    } else {
                        val clipboard = fragment.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText(
                            "InviteCode",
                            SessionState.currentUser?.invitationCode
                        )
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(fragment.activity, "复制成功", Toast.LENGTH_LONG).show()
                    }
                }
                1 -> {
                    if (SessionState.isLoggedIn()) {
                        fragment.startActivity(PhotoPickIntent(fragment.activity, PersonalCenterActivity::class.java))
                    } else {
                        fragment.activity.startActivity(PhotoPickIntent(fragment.activity, LoginPathChooseActivity::class.java))
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Each call logs a page-view event and rebuilds the menu before any ad work, so it also
     * refreshes the list on every resume or visibility change.
     */
    private fun loadAd() {
        //友盟统计
        MobclickAgent.onEvent(activity, "MyAd", "PageView")

        refreshMenu()
        //在指定时间点之前不显示广告
        val isAdEnable = if (System.currentTimeMillis() < 1603454400000L) {
            println("currentTimeMillis---> ${System.currentTimeMillis()} 1603454400000")
            false
        } else {
            AdSdkInitializer.debugEnabled
        }

        if (isAdEnable) {
            // There is no container once the view is gone, so no ad is requested.
            if (adContainer == null) {
                return
            }
            ExpressAdManager.INSTANCE.loadAd("AD_PLACEMENT_ME_PAGE_NEW", object: AdLoadListener {
                override fun onAdLoaded(ad: ExpressAd) {
                    // The load completes asynchronously, so the view may be gone by now; the
                    // loaded ad is then destroyed instead of shown.
                    if (adContainer == null) {
                        ad.destroy()
                        return
                    }
                    // onResume and setUserVisibleHint can both trigger loads, so any earlier ad is
                    // cleared first to keep only one in the container.
                    adContainer.removeAllViews()
                    //友盟统计
                    MobclickAgent.onEvent(activity, "MyAd",  "AdLoadSuccess")
                    // The listener only records analytics events; a close is logged as "AdViewed".
                    val adListener = object : AdListener {
                        override fun onAdError(message: String) {
                            //友盟统计
                            MobclickAgent.onEvent(activity, "MyAd",  "AdFailed")
                        }

                        override fun onAdClicked() {
                            //友盟统计
                            MobclickAgent.onEvent(activity, "MyAd",  "AdClicked")
                        }

                        override fun onAdClosed() {
                            //友盟统计
                            MobclickAgent.onEvent(activity, "MyAd",  "AdViewed")
                        }
                    }
                    ad.show(adContainer, adListener, activity)
                }
                override fun onAdFailed(adPlacement: String, message: String) {
                    //友盟统计
                    MobclickAgent.onEvent(activity, "MyAd",  "AdLoadFailed")
                }
            }, activity)
        }
    }

    override fun onResume() {
        super.onResume()

        // Only a fragment already marked visible loads on resume; a hidden fragment waits for
        // setUserVisibleHint(true).
        if (getUserVisibleHint()) {
            loadAd()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // A change to hidden does nothing, so an ad already shown stays in its container.
        if (isVisibleToUser) {
            loadAd()
        }
    }

    companion object {
        /** Redraws the header and the menu after the session's user or union changed. */
        @JvmStatic
        fun refreshUserInfo(fragment: MeFragment) {
            // the answer can come after the view is gone
            if (fragment.view == null) return
            // The menu is rebuilt first because the join or exit row depends on currentUnion,
            // which the user-info reply may have changed.
            fragment.refreshMenu()
            fragment.refreshUserView()
        }
    }

}
