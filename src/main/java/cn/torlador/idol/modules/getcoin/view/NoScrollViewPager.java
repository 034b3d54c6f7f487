/*
 * A ViewPager that ignores touch: it never intercepts events from its pages and never handles
 * events itself, so swiping cannot move between pages while the pages' own views still receive
 * their touches.
 */
package cn.torlador.idol.modules.getcoin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NoScrollViewPager extends ViewPager {
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event == null) {
            Intrinsics.checkNotNullParameter(event, "ev");
            throw null;
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unhandled, so it goes back up to the parent view.
        return false;
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
    }

    public NoScrollViewPager(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        // With bit 2 of mask set, attrs becomes null; the one-argument constructor passes 2.
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public NoScrollViewPager(Context context) {
        this(context, null, 2, null);
    }
}
