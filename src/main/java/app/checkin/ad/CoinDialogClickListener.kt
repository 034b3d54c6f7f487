/*
 * Handles the two CoinDialog buttons by kind: 0 is the close button, which calls onDismissed
 * before dismissing, and 1 is the double-coin button. Any other kind throws on click.
 */
package app.checkin.ad

import android.view.View
import com.umeng.analytics.MobclickAgent

class CoinDialogClickListener(private val kind: Int, private val dialog: CoinDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                dialog.onDismissed?.invoke()
                dialog.dismiss()
            }
            1 -> {
                // Dismissing first runs the dialog's cleanup, and then onCoinPicked receives the
                // coin count and label.
                dialog.dismiss()
                dialog.onCoinPicked?.invoke(dialog.coinCount, CoinDialog.LOG_TAG)
                dialog.context?.let {
                    MobclickAgent.onEvent(it, "GetCoinSuccessAlert", "DoubleCoinButtonClicked")
                }
            }
            else -> throw NullPointerException()
        }

    }

}
