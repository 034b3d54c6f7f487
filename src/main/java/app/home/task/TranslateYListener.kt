/*
 * Applies each animated Float as the held view's translationY, doing nothing when the view is
 * null.
 */
package app.home.task

import android.animation.ValueAnimator
import android.widget.TextView

class TranslateYListener(private val view: TextView?) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view?.translationY = animation.animatedValue as Float
    }
}
