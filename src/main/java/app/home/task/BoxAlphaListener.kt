/*
 * Copies each animated Float onto the boxCenter view's alpha; requireView throws if the fragment's
 * view is gone.
 */
package app.home.task

import android.animation.ValueAnimator
import android.widget.TextView
import cn.torlador.idol.R

class BoxAlphaListener(private val fragment: HomeFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.requireView().findViewById<TextView>(R.id.boxCenter)!!.alpha = animation.animatedValue as Float
    }
}
