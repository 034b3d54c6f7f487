/*
 * Moves the nextLevelInterval view vertically by each animated Float; the ?. calls make it do
 * nothing once the fragment has no view.
 */
package app.home.task

import android.animation.ValueAnimator
import android.widget.TextView
import cn.torlador.idol.R

class NextLevelTranslateListener(private val fragment: HomeFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.view?.findViewById<TextView>(R.id.nextLevelInterval)?.translationY = animation.animatedValue as Float
    }

}
