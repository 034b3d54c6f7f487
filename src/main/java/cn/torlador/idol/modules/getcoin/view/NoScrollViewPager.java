package cn.torlador.idol.modules.getcoin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import e.b_2;
import e.l.b.c_2;
import e.l.b.d_2;

@b_2
public final class NoScrollViewPager extends ViewPager {
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event == null) {
            d_2.a("ev");
            throw null;
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            d_2.a("context");
            throw null;
        }
    }

    public NoScrollViewPager(Context context, AttributeSet attrs, int mask, c_2 marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public NoScrollViewPager(Context context) {
        this(context, null, 2, null);
    }
}
