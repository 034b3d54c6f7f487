/*
 * Dispatches home-screen entry clicks by kind. Kind 0 opens EarnStrategyActivity, and 1 logs two
 * analytics events and opens TurnActivity. Kind 2 opens GarroZoActivity for logged-in users and
 * the login-path screen otherwise. Any other kind throws on click.
 */
package app.home.task

import android.view.View
import app.util.PhotoPickIntent
import app.util.SessionState
import cn.torlador.idol.common.TurnActivity
import cn.torlador.idol.modules.login.LoginPathChooseActivity
import cn.torlador.idol.modules.me.EarnStrategyActivity
import cn.torlador.idol.modules.garrozo.GarroZoActivity
import com.umeng.analytics.MobclickAgent

class HomeDrawClickListener(
    private val kind: Int,
    private val fragment: HomeFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                fragment.startActivity(PhotoPickIntent(fragment.activity, EarnStrategyActivity::class.java))
            }
            1 -> {
                fragment.activity?.let {
                    MobclickAgent.onEvent(it, "HomeFragment", "PhoneDraw")
                }

                // Records the click twice: once as a HomeFragment event and once as a PhoneDraw
                // event, each with its own label.
                fragment.activity?.let {
                    MobclickAgent.onEvent(it, "PhoneDraw", "Home")
                }

                fragment.startActivity(PhotoPickIntent(fragment.activity, TurnActivity::class.java))
            }
            2 -> {
                // Logged-out users are sent to login and return before the GarroZoActivity launch,
                // so that screen only opens with a session.
                if (!SessionState.isLoggedIn()) {
                    val activity = fragment.activity ?: throw NullPointerException("activity")
                    activity.startActivity(PhotoPickIntent(activity, LoginPathChooseActivity::class.java))
                    return
                }
                val context = fragment.activity ?: throw NullPointerException("context")

                context.startActivity(PhotoPickIntent(context, GarroZoActivity::class.java))
            }
            else -> throw NullPointerException()
        }
    }
}
