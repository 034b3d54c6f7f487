/*
 * Runs a slot-machine style draw page whose free chances refill every clock hour, with extra
 * chances earned by watching reward videos up to a cap. The counts are kept in MMKV as a
 * last-entry time, a chances-left count and an hourly draw count. refreshDrawState reads these,
 * resets them when the hour has changed, and wires the lever to a draw listener, a video listener
 * or a countdown. It runs each time the page becomes visible, from onResume or setUserVisibleHint,
 * and needs the view to exist because every lookup goes through requireView.
 */
package cn.torlador.idol.modules.garrozo

import android.app.Activity
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.ad.express.ExpressAdManager
import app.ad.core.RewardVideoAdManager
import app.api.BaseUrl
import app.api.SignInterceptor
import app.api.TaskApi
import app.api.UserApi
import app.config.AppConfig
import app.garrozo.AdDisplayHandler
import app.garrozo.DrawClickListener
import app.garrozo.LuckyButtonListener
import app.garrozo.ResetDrawCountAction
import app.garrozo.RewardVideoHandler
import app.ui.ad.AdDialog
import app.util.CountDownTextTimer
import cn.torlador.idol.R
import cn.torlador.idol.common.view.VerticalScrollTextView
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.Calendar
import kotlin.random.Random

class GarroZoFragment: Fragment() {
    /**
     * Both API clients are built when the fragment is constructed, each with its own OkHttpClient
     * that carries the signing interceptor.
     */
    @JvmField
    val apiService: UserApi = Retrofit.Builder()
            .client(OkHttpClient.Builder().addInterceptor(SignInterceptor.instance).build())
            .baseUrl(BaseUrl.of("https://api.example/"))
            .build()
            .create(UserApi::class.java)
    @JvmField
    val drawApi: TaskApi = Retrofit.Builder()
            .client(OkHttpClient.Builder().addInterceptor(SignInterceptor.instance).build())
            .baseUrl(BaseUrl.of("https://api.example/"))
            .build()
            .create(TaskApi::class.java)
    private val messages = mutableListOf<String>()

    private var countDownTimer: CountDownTextTimer? = null
    /**
     * Chances left in the current hour, reloaded from storage on every refreshDrawState.
     */
    var leftCount: Int = 0
    /**
     * When no chances are left, the lever offers a reward video only while the stored hourly draw
     * count is below this. Read from config once per fragment instance, with 12 as the fallback.
     */
    private var drawLimit: Int = AppConfig.getConfigInt("tiger_draw_count", 12)
    private var hourDrawCount: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Ad loaders and dialogs use this host. Because the field is lateinit, requireHostActivity
        // throws if called before this line has run.
        activity = context as Activity
    }

    private lateinit var activity: Activity

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tiger_machines, container, false)
    }

    override fun onDestroyView() {
        // Stops the countdown from writing into a label whose view is being torn down.
        countDownTimer?.cancel()
        if(null != requireView().findViewById<VerticalScrollTextView>(R.id.textSwicher)) {
            // The scroll handler is shared at class level, so it is reached through the class
            // rather than the view. Message 1 here pairs with message 2, which onViewCreated sends
            // after setting the list.
            VerticalScrollTextView.scrollHandler!!.sendEmptyMessage(1)
        }
        super.onDestroyView()
    }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //机器上灯的抽奖动画
        val machineLightAnimDrawable = requireView().findViewById<ImageView>(R.id.machineLight)!!.drawable as AnimationDrawable
        // The image's drawable must be an AnimationDrawable, or the cast throws.
        machineLightAnimDrawable.start()

        //-----------滚动公告
        val lastName = listOf("张", "王", "李", "赵", "刘", "吴", "石", "田", "初", "焦", "黄", "董")
        val secondName = listOf("刚", "超", "一", "川", "杰", "涛", "云", "之", "生", "斌")
        // The message list belongs to the fragment and outlives the view, so clearing it keeps a
        // recreated view from adding a second batch.
        messages.clear()
        // Builds ten lines, each from a random surname out of twelve and a given name out of ten.
        // The index ranges 0..11 and 0..9 match those list sizes exactly.
        for(msgIdx in 1..10){
            // Of the 1000 possible values, 0..99 and 100..199 each cover 100, so the two larger
            // amounts each come up about 10% of the time and the smallest about 80%.
            val goldCount = when(Random.nextInt(1000)) {
                in 0..99 -> "45"
                in 100..199 -> "30"
                else -> "10"
            }
            val message = "恭喜用户:${lastName[(0..11).random()]}*${secondName[(0..9).random()]}获得${goldCount}金币"
            messages.add(message)
        }
        //初始化文字动画
        val animation: VerticalScrollTextView = requireView().findViewById<VerticalScrollTextView>(R.id.textSwicher)!!
        animation!!.setAnimTime(300)
        animation!!.textSize = 14f
        animation!!.textColor = R.color.colorPureWhite
        animation!!.setTextStillTime(3000)

        // The list and display settings must be in place before the shared handler is sent message
        // 2 just below.
        animation!!.setTextList(messages)
        //开始滚动
        VerticalScrollTextView.scrollHandler!!.sendEmptyMessage(2)

        val mainScrollView = requireView().findViewById<NestedScrollView>(R.id.tigerScrollView)!!
        val visibleLines = mainScrollView.maxScrollAmount

        // Tapping the video-chance image scrolls the page until the rule block's top edge is in
        // view.
        requireView().findViewById<ImageView>(R.id.videoGetChance)!!.setOnClickListener ({
            mainScrollView.smoothScrollTo(0, requireView().findViewById<ImageView>(R.id.ruleLayout)!!.top)
        })
    }

    override fun onResume() {
        super.onResume()
        // Only a page marked visible reloads its state and ad on resume. Visibility changes that
        // come without a resume are handled by setUserVisibleHint.
        if (getUserVisibleHint()) {
            loadAllInOneAd()
        }
    }

    fun loadAllInOneAd() {
        // The lever and the count are set up first, whether or not the express ad loads
        // afterwards.
        refreshDrawState()

        ExpressAdManager.INSTANCE
                .loadAd("AD_PLACEMENT_ALLINONE_PAGE_NEW", AdDisplayHandler(this@GarroZoFragment), activity)

    }

    fun refreshDrawState() {
        val imgBtn: ImageView = requireView().findViewById<ImageView>(R.id.drawBtn)!!
        imgBtn.isEnabled = true
        // Free chances granted each hour, from config, with a default of 3.
        val pullLeverTime = AppConfig.getConfigInt("tiger_draw_everyhour_free", 3)
        val lastDrawTime = MMKV.defaultMMKV().getLong("MMKV_LAST_ENTER_TIGER_CHANCE_TIME", 0)
        var needShowAdDialog = 0
        // A stored time of zero means a first visit. It is handled like an hour change: stamp the
        // time now, set chances to the free count, zero the hourly draws, and mark the dialog to
        // show.
        if (lastDrawTime != 0L) {
            val nowTime = System.currentTimeMillis()

            val lastCal = Calendar.getInstance()
            val nowCal = Calendar.getInstance()
            lastCal.timeInMillis = lastDrawTime
            nowCal.timeInMillis = nowTime
            // The stored counts still belong to the current hour only if year, month, day of month
            // and hour of day all match. For example, 14:05 and 14:59 on the same day match, but
            // 14:59 and 15:00 do not.
            if (lastCal[Calendar.YEAR] == nowCal[Calendar.YEAR] && lastCal[Calendar.MONTH] == nowCal[Calendar.MONTH] && lastCal[Calendar.DATE] == nowCal[Calendar.DATE]
                    && lastCal[Calendar.HOUR_OF_DAY] == nowCal[Calendar.HOUR_OF_DAY]) {
            } else {
                // 时间不匹配，初始化抽奖次数
                needShowAdDialog = pullLeverTime
                MMKV.defaultMMKV().putLong("MMKV_LAST_ENTER_TIGER_CHANCE_TIME", System.currentTimeMillis())
                MMKV.defaultMMKV().putInt("MMKV_TIGER_LEFT_COUNT", pullLeverTime)
                MMKV.defaultMMKV().putInt("MMKV_TIGER_HOUR_DRAW_COUNT", 0)
            }
        } else { //初始化抽奖次数
            needShowAdDialog = pullLeverTime
            MMKV.defaultMMKV().putLong("MMKV_LAST_ENTER_TIGER_CHANCE_TIME", System.currentTimeMillis())
            MMKV.defaultMMKV().putInt("MMKV_TIGER_LEFT_COUNT", pullLeverTime)
            MMKV.defaultMMKV().putInt("MMKV_TIGER_HOUR_DRAW_COUNT", 0)
        }

        leftCount = MMKV.defaultMMKV().getInt("MMKV_TIGER_LEFT_COUNT", 0)
        hourDrawCount = MMKV.defaultMMKV().getInt("MMKV_TIGER_HOUR_DRAW_COUNT", 0)
        // Chances left make the lever draw. With none left but hourly draws under drawLimit, the
        // lever offers a reward video. Otherwise the lever is unhooked and a countdown runs to the
        // next hour.
        if (leftCount > 0) {
            // 有次数直接可以开始抽奖
            requireView().findViewById<LinearLayout>(R.id.drawCountLayout)!!.setVisibility(View.INVISIBLE)
            imgBtn.setImageResource(R.drawable.bg_tiger_circle)
            imgBtn.setOnClickListener(DrawClickListener(this@GarroZoFragment))
        } else if (hourDrawCount < drawLimit) {
            // 次数不到上限可以观看广告获得抽奖次数
            imgBtn.setImageResource(R.drawable.bg_tiger_light)
            imgBtn.setOnClickListener(LuckyButtonListener(this@GarroZoFragment))
            val layout: LinearLayout = requireView().findViewById<LinearLayout>(R.id.drawCountLayout)!!
            layout.visibility = View.VISIBLE
            val btn: TextView = requireView().findViewById<TextView>(R.id.videoRewardText)!!
            btn.text = "看视频兑换"
        } else {
            // 已经抽奖到达上限
            val layout: LinearLayout? = requireView().findViewById<LinearLayout>(R.id.drawCountLayout)
            layout?.visibility = View.VISIBLE
            val btn: TextView = requireView().findViewById<TextView>(R.id.videoRewardText)!!

            imgBtn.setImageResource(R.drawable.bg_tiger_light)
            // Removing the listener is what blocks taps; the button itself stays enabled.
            imgBtn.setOnClickListener(null)
            // Cancelling any earlier timer keeps two countdowns from writing into the same label.
            if (countDownTimer != null) {
                countDownTimer?.cancel()
            }
            val resetCal = Calendar.getInstance()
            // Calendar is lenient by default, so hour 23 plus 1 rolls over to 00:00 the next day.
            // At 14:23:45.500 the target becomes 15:00:00.000, giving an interval of 2,174,500 ms.
            resetCal[Calendar.HOUR_OF_DAY] = resetCal[Calendar.HOUR_OF_DAY] + 1
            resetCal[Calendar.SECOND] = 0
            resetCal[Calendar.MINUTE] = 0
            resetCal[Calendar.MILLISECOND] = 0
            val intervalMills = resetCal.timeInMillis - System.currentTimeMillis()
            // Ticks once a second into the label with the suffix text. ResetDrawCountAction, built
            // with this fragment, is passed in as the finishing action.
            countDownTimer = CountDownTextTimer(intervalMills, 1000, btn, "后再来", ResetDrawCountAction(this)).apply {
                start()
            }
        }
        requireView().findViewById<TextView>(R.id.textViewCountLeft)!!.text = "剩余" + leftCount + "次机会"
        // The dialog appears only when this call reset the counts, and shows the number of fresh
        // chances.
        if (needShowAdDialog > 0) {
            AdDialog(activity, needShowAdDialog).show()
        }
    }

    /**
     * Restores only the chances-left count and shows the dialog. The stored time and the hourly
     * draw count are left unchanged, and the views are not refreshed here.
     */
    fun resetDrawState() {
        val resetCount: Int = AppConfig.getConfigInt("tiger_draw_everyhour_free", 3)
        MMKV.defaultMMKV().putInt("MMKV_TIGER_LEFT_COUNT", resetCount)
        AdDialog(activity, resetCount).show()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // loadAllInOneAd looks up views through requireView, which throws before onCreateView has
        // produced a view.
        if (isVisibleToUser && view != null) {
            loadAllInOneAd()
        }
    }

    companion object {
        @JvmStatic
        fun showRewardAd(fragment: GarroZoFragment, successAction: () -> Unit) {
            val act: Activity = fragment.requireHostActivity()
            Toast.makeText(act, "加载中，请稍等", Toast.LENGTH_LONG).show()

            MobclickAgent.onEvent(act, "RewardVideoAd", "AdChance")
            RewardVideoAdManager.instance.loadAd("AD_PLACEMENT_REWARD_VIDEO_NEW", RewardVideoHandler(fragment, successAction), act)
        }
    }

    fun requireHostActivity(): Activity {
        return activity
    }

    /** A draw has counted: the label and the lever follow the chances left, the lever staying off until the wheels stop. */
    fun onDrawStarted() {
        refreshDrawState()
        // refreshDrawState always re-enables the lever, so it must be disabled after that call.
        requireView().findViewById<ImageView>(R.id.drawBtn)!!.isEnabled = false
    }

    fun `_$_findCachedViewById`(id: Int): View? {
        // Returns null when the fragment has no view, instead of throwing as requireView would.
        return view?.findViewById(id)
    }

}
