/*
 * Dispatches home-screen clicks by kind: 0 opens the login-path screen and marks the fragment as
 * waiting for login, and 1 handles a random-coin view. Other kinds throw.
 */
package app.home.task

import android.view.View
import app.util.PhotoPickIntent
import cn.torlador.idol.modules.login.LoginPathChooseActivity
import com.umeng.analytics.MobclickAgent

class HomeClickListener(
        private val kind: Int,
        private val fragment: HomeFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Throws with the message "activity" when the fragment has no activity.
                val activity = fragment.activity ?: throw NullPointerException("activity")
                activity.startActivity(PhotoPickIntent(activity, LoginPathChooseActivity::class.java))
                fragment.loginPending = true
            }
            1 -> {
                // Only a view tagged with a RandomCoins value is handled, but the click is logged
                // either way.
                if (v.tag is HomeFragment.RandomCoins)
                    fragment.handleRandomCoins(v, v.tag as HomeFragment.RandomCoins)
                val activity = fragment.activity
                activity?.let {
                    MobclickAgent.onEvent(it, "HomeFragment", "RandomCoinsClicked")
                }
            }
            else -> throw NullPointerException()
        }
    }
}
