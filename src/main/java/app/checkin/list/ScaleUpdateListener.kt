/*
 * Copies one animator's current float value into the X and Y scale of every button in the
 * adapter's animatedButtons.
 */
package app.checkin.list

import android.animation.ValueAnimator

class ScaleUpdateListener(val adapter: TaskAdapter) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        adapter.animatedButtons.forEach { button ->
            button.scaleX = animation.animatedValue as Float
            button.scaleY = animation.animatedValue as Float
        }
    }
}
