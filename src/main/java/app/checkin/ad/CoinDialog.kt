/*
 * Shows a full-screen reward dialog that reports the coins earned and cannot be dismissed for
 * about three seconds while the close button counts down. When ads are enabled and doubleMode is
 * 1, it also offers a pulsing double-coin button. Clicks go to CoinDialogClickListener, which
 * calls back through onDismissed or onCoinPicked. The dismiss listener set in onCreate cancels the
 * animator and timer and destroys any attached ad.
 */
package app.checkin.ad

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import app.ad.AdSdkInitializer
import app.ad.express.ExpressAdManager
import app.ad.express.ExpressAd
import app.ui.dialog.BaseDialog
import app.util.SessionState
import cn.torlador.idol.R
import com.umeng.analytics.MobclickAgent

class CoinDialog(private var activity: Activity, val coinCount: Int, private val doubleMode: Int) : BaseDialog(activity) {

    private var animator: ValueAnimator? = null
    /**
     * Ticks every 100 ms for 2999 ms, and the label rounds up: 2999 ms shows 3, 1500 ms shows 2
     * and 500 ms shows 1. Its callbacks look up views, so it must only start after setContentView.
     */
    private val countDownTimer = object : CountDownTimer(2999, 100) {

        override fun onTick(millisUntilFinished: Long) {
            findViewById<Button>(R.id.closeButton)!!.text = (millisUntilFinished / 1000 + 1).toString()
        }

        // Only here does the close button become clickable and the dialog cancelable, so the back
        // key cannot close it earlier.
        override fun onFinish() {
            findViewById<Button>(R.id.closeButton)!!.text = null
            findViewById<Button>(R.id.closeButton)!!.isClickable = true
            findViewById<Button>(R.id.closeButton)!!.setBackgroundResource(R.drawable.close_dialog)
            setCancelable(true)
        }
    }

    @JvmField
    var onCoinPicked: ((Int, String) -> Unit)? = null
    var onDismissed: (() -> Unit)? = null
    /**
     * Destroyed on dismiss when set; nothing in this class assigns it.
     */
    var dialogTask: ExpressAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coin_dialog_layout)
        // Before the fixed millisecond cutoff the ad is never requested; after it the debug flag
        // decides.
        val showAd = if (System.currentTimeMillis() < 1603454400000L) {
            println("currentTimeMillis---> ${System.currentTimeMillis()} 1603454400000")
            false
        } else {
            AdSdkInitializer.debugEnabled
        }
        if (showAd) {
            ExpressAdManager.INSTANCE.loadAd("AD_PLACEMENT_ALLINONE_PAGE_NEW", GetCoinAdListener(this), ownerActivity)
        }
        window?.setDimAmount(0.9f)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        // Assigning the attributes back is what applies the full-screen size to the window.
        window?.attributes = lp
        setCancelable(false)
        findViewById<TextView>(R.id.getMoney)!!.text = "${coinCount}爱豆"
        findViewById<TextView>(R.id.coinCount)!!.text = SessionState.userStatus.toString()
        findViewById<Button>(R.id.closeButton)!!.setOnClickListener(CoinDialogClickListener(0, this))
        // Must come after setOnClickListener, which makes the view clickable again; the timer's
        // onFinish re-enables it.
        findViewById<Button>(R.id.closeButton)!!.isClickable = false
        val showDouble = if (System.currentTimeMillis() < 1603454400000L) {
            println("currentTimeMillis---> ${System.currentTimeMillis()} 1603454400000")
            false
        } else {
            AdSdkInitializer.debugEnabled
        }
        if (showDouble && doubleMode == 1) {
            findViewById<Button>(R.id.doubleCoinButton)!!.visibility = View.VISIBLE
            findViewById<Button>(R.id.doubleCoinButton)!!.setOnClickListener(CoinDialogClickListener(1, this))
            // Scales between 1.0 and 1.1 and back forever, 800 ms each way, until the dismiss
            // listener cancels it.
            animator = ValueAnimator.ofFloat(1.0f, 1.1f)
            animator?.repeatCount = ValueAnimator.INFINITE
            animator?.repeatMode = ValueAnimator.REVERSE
            animator?.duration = 800
            animator?.addUpdateListener {
                findViewById<Button>(R.id.doubleCoinButton)!!.scaleX = (it.animatedValue as Float)
                findViewById<Button>(R.id.doubleCoinButton)!!.scaleY = (it.animatedValue as Float)
            }
            animator?.start()
        } else {
            findViewById<Button>(R.id.doubleCoinButton)!!.visibility = View.GONE
        }

        // Runs on every dismissal, including a back-key cancel after the countdown, and stops the
        // timer so its callbacks no longer touch the views.
        setOnDismissListener {
            animator?.cancel()
            dialogTask?.destroy()
            countDownTimer.cancel()
        }

        countDownTimer.start()

        context?.let {
            MobclickAgent.onEvent(it, "GetCoinSuccessAlert", "PageViewed")
        }
    }

    companion object {
        // Source label passed along with the doubled coin amount
        const val LOG_TAG = "GetCoinSuccessAlert"
    }
}
