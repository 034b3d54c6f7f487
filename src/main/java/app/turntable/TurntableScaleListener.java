package app.turntable;

import android.animation.ValueAnimator;
import android.view.View;

import cn.torlador.idol.R;
import cn.torlador.idol.turntable.TurntableFragment;

/**
 * Pulses the turntable's draw button with the animator's scale value.
 */
public final class TurntableScaleListener implements ValueAnimator.AnimatorUpdateListener {

    public final TurntableFragment fragment;

    public TurntableScaleListener(TurntableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View button = fragment.findCachedView(R.id.btn_truntable);
        if (button != null) {
            button.setScaleX((Float) animation.getAnimatedValue());
            button.setScaleY((Float) animation.getAnimatedValue());
        }
    }
}
