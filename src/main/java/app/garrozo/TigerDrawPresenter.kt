/*
 * Runs one slot-machine draw. A draw response updates the stored remaining-draw and hourly-draw
 * counters, sets the three target numbers on the fragment's SlotMachineView, starts the spin and
 * attaches a stop listener. When the wheels stop, that listener re-enables the draw button and
 * shows a coin dialog. Picking a coin in that dialog credits the coins and opens a reward ad.
 */
package app.garrozo

import android.app.Activity
import android.os.Handler
import android.widget.ImageView

import app.api.FallbackCallback
import app.checkin.ad.CoinDialog
import app.ui.wheel.SpinTask
import app.util.SessionState

import cn.torlador.idol.R
import cn.torlador.idol.modules.garrozo.GarroZoFragment
import cn.torlador.idol.modules.garrozo.wheel.SlotMachineView

import com.tencent.mmkv.MMKV

import org.json.JSONObject

class TigerDrawPresenter(
    val fragment: GarroZoFragment,
    requestName: String,
) : FallbackCallback(requestName) {
    /**
     * Holds the coin amount from one draw response, so it can be shown and credited after the
     * wheels come to rest.
     */
    class DrawStopListener(
        private val incrCoins: Int,
        private val presenter: TigerDrawPresenter
    ) : SlotMachineView.OnScrollListener {
        override fun onStop() {
            val drawButtom = presenter.fragment.requireView().findViewById<ImageView>(R.id.drawBtn)!!
            drawButtom.isEnabled = true
            presenter.fragment.context?.let {
                CoinDialog(it as Activity, incrCoins, 1).apply {
                    setOwnerActivity(presenter.fragment.context as Activity)
                    // Picking a coin adds incrCoins to SessionState.userStatus before the reward
                    // ad opens. If the fragment has no context, no dialog is built and show() is
                    // skipped.
                    onCoinPicked = { picked: Int, eventId: String ->
                        SessionState.userStatus += incrCoins;
                        GarroZoFragment.showRewardAd(presenter.fragment, DoubleCoinsAction(presenter.fragment, incrCoins));
                    }
                }
            }?.show()
        }
    }

    /**
     * Ignores any payload that is not a JSONObject. The remaining count is read from MMKV, not
     * from fragment state: a stored 5 becomes 4 in both places, and a missing key gives -1.
     */
    override fun onData(data: Any) {
        (data as? JSONObject)?.let {
            //状态更改时刻
            fragment.leftCount = MMKV.defaultMMKV()
                .getInt("MMKV_TIGER_LEFT_COUNT", 0) - 1
            MMKV.defaultMMKV().putInt("MMKV_TIGER_LEFT_COUNT", fragment.leftCount);
            MMKV.defaultMMKV()
                .putInt("MMKV_TIGER_HOUR_DRAW_COUNT", MMKV.defaultMMKV().getInt("MMKV_TIGER_HOUR_DRAW_COUNT", 0) + 1);
            val resultCoins = it.optInt("incr_coins");
            // info must hold at least three dash-separated integers; for example, "3-7-3" gives 3,
            // 7 and 3. Fewer parts, or parts that are not numbers, throw.
            val values = it.optString("info").split("-");
            var view = fragment.requireView().findViewById<SlotMachineView>(R.id.smView)!!;
            view.firstNumber = values[0].toInt()
            view.secondNumber = values[1].toInt()
            view.thirdNumber = values[2].toInt()
            view = fragment.requireView().findViewById<SlotMachineView>(R.id.smView)!!;
            // If a spin is already running, the new numbers are stored but no new spin starts.
            // Otherwise the first wheel starts now, and SpinTask is posted on this thread's looper
            // after spinDelay ms.
            if (!view.isRunning) {
                view.spinWheel(view.firstWheel, view.firstNumber)
                Handler().postDelayed(SpinTask(view), view.spinDelay)
            }


            view = fragment.requireView().findViewById<SlotMachineView>(R.id.smView)!!;
            val stopListener = DrawStopListener(resultCoins, this);
            view.setOnScrollListener(stopListener);
            fragment.onDrawStarted()
        }
    }

    override fun onFallback() {
    }
}
