/*
 * Rotates a list of strings through a TextSwitcher, one line at a time, each sliding up into place
 * while the previous one slides out above. Strings come from setTextList, and setAnimTime supplies
 * the factory and the animations. The Handler built by setTextStillTime drives the loop: each
 * message 0 shows the next string and queues another after the still time. That Handler is also
 * published in the static scrollHandler, which all instances share; setTextStillTime replaces it
 * without touching messages already queued on the previous one. Attach and detach resume and pause
 * a pending tick.
 */
package cn.torlador.idol.common.view;

import cn.torlador.idol.R;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

public final class VerticalScrollWhiteTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    public final Context context;
    /**
     * Starts at -1 so that the first tick lands on index 0; it is only ever incremented, and the
     * list size wraps it.
     */
    public int currentIndex;
    /**
     * Used when the factory creates the two child TextViews; later changes leave existing views
     * unchanged.
     */
    public float textSize = 15.0F;
    public int textColor = R.color.scroll_text_white;
    public static Handler scrollHandler;
    private Handler ownHandler;
    /**
     * True only after a detach that removed a queued tick; cleared again when the view is
     * reattached.
     */
    private boolean scrollPaused;
    public final ArrayList<String> textList;

    public final void setTextList(Collection<String> titles) {
        if (titles == null) {
            Intrinsics.checkNotNullParameter(titles, "titles");
            throw null;
        } else {
            this.textList.clear();
            this.textList.addAll(titles);
            // Any previous strings are discarded, and the rotation restarts at the first new entry
            // on its next tick.
            this.currentIndex = -1;
        }
    }

    @Override
    public View makeView() {
        TextView textView;
        (textView = new TextView(this.context)).setSingleLine();
        textView.setTextColor(this.getResources().getColor(this.textColor));
        textView.setTextSize(this.textSize);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Wrap-content width and height with gravity 17, which centres the text in the switcher.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = 17;
        textView.setLayoutParams(params);
        return textView;
    }

    public final void setAnimTime(long duration) {
        // setText needs the child views this factory creates, so this call has to come before the
        // first tick is handled.
        this.setFactory(this);
        // Distances in pixels equal the duration value: 500 moves the incoming text up from 500 px
        // below in 500 ms and the outgoing text 500 px upward.
        TranslateAnimation inAnimation = new TranslateAnimation(0.0F, 0.0F, duration, 0.0F);
        inAnimation.setDuration(duration);
        inAnimation.setInterpolator(new AccelerateInterpolator());
        Animation outAnimation;
        (outAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -duration)).setDuration(duration);
        outAnimation.setInterpolator(new AccelerateInterpolator());
        this.setInAnimation(inAnimation);
        this.setOutAnimation(outAnimation);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.scrollPaused && this.ownHandler != null) {
            this.scrollPaused = false;
            // An immediate tick shows the next string as soon as the view is back and restarts the
            // timed chain.
            this.ownHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs after the superclass detach; a view with no queued tick is not marked paused, so
        // reattaching leaves it idle.
        if (this.ownHandler != null && this.ownHandler.hasMessages(0)) {
            this.ownHandler.removeMessages(0);
            this.scrollPaused = true;
        }
    }

    public final void setTextStillTime(final long stillTime) {
        // what 0 shows the next text and reschedules itself, 1 stops, 2 starts at once
        scrollHandler = this.ownHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message == null) {
                    Intrinsics.checkNotNullParameter(message, "msg");
                    throw null;
                } else {
                    switch (message.what) {
                        case 0:
                            if (VerticalScrollWhiteTextView.this.textList.size() > 0) {
                                // With two strings and currentIndex at 1, the index becomes 2 and
                                // 2 % 2 selects the first string, so the list loops endlessly.
                                VerticalScrollWhiteTextView.this.setText(VerticalScrollWhiteTextView.this.textList.get(++VerticalScrollWhiteTextView.this.currentIndex % VerticalScrollWhiteTextView.this.textList.size()));
                            }

                            Handler handler = this;
                            if (handler != null) {
                                // The chain continues even with no strings, so a list supplied
                                // later starts showing without a new start message.
                                handler.sendEmptyMessageDelayed(0, stillTime);
                                return;
                            }

                            Intrinsics.throwNpe();
                            throw null;
                        case 1:
                            handler = this;
                            if (handler != null) {
                                // Removing the queued tick stops the loop, because only a running
                                // tick queues the next one.
                                handler.removeMessages(0);
                                return;
                            }

                            Intrinsics.throwNpe();
                            throw null;
                        case 2:
                            handler = this;
                            if (handler != null) {
                                handler.sendEmptyMessageDelayed(0, 0L);
                                return;
                            }

                            Intrinsics.throwNpe();
                            throw null;
                        default:
                            return;
                    }
                }
            }
        };
    }

    public VerticalScrollWhiteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "mContext");
            throw null;
        } else {
            this.context = context;
            this.currentIndex = -1;
            this.textList = new ArrayList<>();
        }
    }

    public VerticalScrollWhiteTextView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask drops attrs in favour of null; the one-argument constructor sets it,
        // giving a view built without XML attributes.
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public VerticalScrollWhiteTextView(Context context) {
        this(context, null, 2, null);
    }
}
