/*
 * Routes RandomCoinDialog clicks by kind. Kind 0 only dismisses; kind 1 dismisses, passes the coin
 * count and label to onCoinPicked and logs an analytics event. Other kinds throw.
 */
package app.checkin.ad

import android.view.View
import com.umeng.analytics.MobclickAgent

class RandomCoinDialogClickListener(private val kind: Int, private val dialog: RandomCoinDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                dialog.dismiss()
                dialog.onCoinPicked?.invoke(dialog.coinCount, RandomCoinDialog.LOG_TAG)
                dialog.context?.let {
                    MobclickAgent.onEvent(it, "GetRandomCoinSuccessAlert", "DoubleCoinButtonClicked")
                }
            }
            else -> throw NullPointerException()
        }

    }

}
