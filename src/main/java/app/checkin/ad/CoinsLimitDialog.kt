/*
 * Shows a full-screen dialog that cannot be cancelled. It tells the user that a coin exchange has
 * hit its limit, and the text is chosen by LimitType. An express ad is also loaded into it.
 * Tapping confirm runs confirmCallback and then dismisses the dialog. Tapping close only dismisses
 * it. Both taps, and the dialog's creation, log an analytics event keyed by the type's eventKey. A
 * pulse animator scales the confirm button from creation until dismissal, when the dismiss
 * listener cancels it.
 */
package app.checkin.ad

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import app.ad.express.ExpressAdManager
import app.ui.dialog.BaseDialog
import app.config.AppConfig
import cn.torlador.idol.R
import com.umeng.analytics.MobclickAgent

class CoinsLimitDialog(
    context: Context,
    val limitType: LimitType,
    val coinAmount: Int
) : BaseDialog(context) {

    /**
     * eventKey is spliced into the analytics event id, so STEPS_LIMIT produces
     * "GetStepCoinsLimitAlert".
     */
    enum class LimitType(val eventKey: String) {
        STEPS_LIMIT("Step"),
        RANDOM_COINS_LIMIT("Random")
    }

    var pulseAnimator: ValueAnimator? = null

    /**
     * Set this after construction and before the user taps confirm; if it is still null, confirm
     * just dismisses.
     */
    var confirmCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_coins_limit)
        // The ad listener is handed this dialog.
        ExpressAdManager.INSTANCE.loadAd("AD_PLACEMENT_ALLINONE_PAGE_NEW", DivisionAdListener(this), ownerActivity)
        window?.setDimAmount(0.9f)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        
        // Stretching the window to MATCH_PARENT in both directions, over a transparent background
        // with 0.9 dim, lets the layout cover the whole screen.
        val windowAttributes = window?.attributes
        windowAttributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        windowAttributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = windowAttributes

        when (limitType) {
            LimitType.STEPS_LIMIT -> {
                findViewById<TextView>(R.id.titleTextView)!!.text = "步数兑换超过限额"
                findViewById<TextView>(R.id.descTextView)!!.text = "需要观看视频才能继续兑换"
                findViewById<Button>(R.id.confirmButton)!!.text = "看视频兑换${coinAmount}爱豆"
            }
            LimitType.RANDOM_COINS_LIMIT -> {
                findViewById<TextView>(R.id.titleTextView)!!.text = "随机爱豆兑换超过限额"
                // 200 is passed as the fallback. The value only feeds the description text;
                // nothing in this dialog enforces it.
                val coinsLimit = AppConfig.getConfigInt("random_coins_limit", 200)
                findViewById<TextView>(R.id.descTextView)!!.text = "当天领取随机爱豆超过${coinsLimit}，需要看视频才能继续兑换"
                findViewById<Button>(R.id.confirmButton)!!.text = "看视频继续兑换"
            }
        }
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Back presses and outside touches no longer dismiss, so the user has to choose close or
        // confirm.
        setCancelable(false)
        findViewById<Button>(R.id.closeButton)!!.setOnClickListener {
            dismiss()
            context?.let { MobclickAgent.onEvent(it, "Get${limitType.eventKey}CoinsLimitAlert", "CloseButtonClicked") }
        }
        
        findViewById<Button>(R.id.confirmButton)!!.setOnClickListener {
            // The callback runs before dismiss(), while the dialog is still showing.
            confirmCallback?.invoke()
            dismiss()
            context?.let { MobclickAgent.onEvent(it, "Get${limitType.eventKey}CoinsLimitAlert", "ConfirmButtonClicked") }
        }

        // Scales 1.0 to 1.1 and back, 800 ms per leg, repeating forever. Each frame looks the
        // button up again and applies the value to both axes.
        pulseAnimator = ValueAnimator.ofFloat(1f, 1.1f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            duration = 800L
            addUpdateListener { animator ->
                findViewById<Button>(R.id.confirmButton)!!.scaleX = animator.animatedValue as Float
                findViewById<Button>(R.id.confirmButton)!!.scaleY = animator.animatedValue as Float
            }
            start()
        }
        
        setOnDismissListener {
            // An INFINITE animator keeps running after the dialog closes unless it is cancelled
            // here.
            pulseAnimator?.cancel()
        }
        // PageViewed is logged once per onCreate.
        context?.let { MobclickAgent.onEvent(it, "Get${limitType.eventKey}CoinsLimitAlert", "PageViewed") }
    }
}
