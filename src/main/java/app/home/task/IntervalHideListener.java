/*
 * Animator listener that hides the nextLevelInterval text when an animation ends. Start, cancel
 * and repeat events are ignored.
 */
package app.home.task;

import android.animation.Animator;
import android.widget.TextView;

import cn.torlador.idol.R;

import kotlin.jvm.internal.Intrinsics;

public final class IntervalHideListener implements Animator.AnimatorListener {

    public final HomeFragment manager;

    public IntervalHideListener(HomeFragment manager) {
        this.manager = manager;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        TextView nextLevelInterval = (TextView) this.manager.findCachedView(R.id.nextLevelInterval);
        Intrinsics.checkExpressionValueIsNotNull(nextLevelInterval, "nextLevelInterval");
        // 8 is View.GONE, so the view also stops taking layout space. Animator calls
        // onAnimationEnd after a cancel too, so the text is hidden either way. The check above
        // throws if the view is not found.
        nextLevelInterval.setVisibility(8);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
