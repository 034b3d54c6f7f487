/*
 * Hosts a draggable floating menu button that opens a side popup when tapped. Touches landing
 * inside menuView are intercepted and passed to a ViewDragHelper driven by FloatMenuDragCallback.
 * onTouchEvent separates a tap from a drag by comparing the up point with the down point against
 * the system touch slop. On a tap, handleEdge picks the screen half holding the menu's center, and
 * showPopup opens a FloatMenuCallbacks popup beside the menu that slides in from that side.
 * onLayout keeps the menu at menuOffset once it has a positive coordinate, so a relayout does not
 * move it back.
 */
package com.cmcm.cmgame.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.core.widget.PopupWindowCompat;
import androidx.customview.widget.ViewDragHelper;

import app.dorbelix.LayoutIds;
import app.dorbelix.ViewIds;
import cmgame.view.listener.FloatMenuDragCallback;
import game.sdk.core.popup.FloatMenuCallbacks;
import c.e.a.util.core.DeviceUtils;

/**
 * 悬浮菜单view
 *
 */
public class FloatMenuView extends FrameLayout {

    public interface EdgeListener {
        void onRightSide();

        void onLeftSide();
    }

    public ViewDragHelper dragHelper;
    public View menuView;
    // 记录按下时的位置
    public float downX, downY;
    // 记录移动坐标
    public Point menuOffset = new Point();
    // 判断是否触发弹窗的边界容差
    public int touchSlop;
    //浮窗点击监听
    public FloatMenuCallbacks.MenuItemClickListener clickListener;

    //菜单弹窗
    public FloatMenuCallbacks popupWindow;
    //是否展示菜单
    public boolean popupShowing = false;

    public FloatMenuView(Context context) {
        super(context);
        initView();
    }

    public FloatMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FloatMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.cmgame_sdk_float_menu, this, true);
        // The smallest movement, in pixels, that counts as a drag rather than a tap.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // A sensitivity of 1.0 keeps the helper's default touch slop.
        dragHelper = ViewDragHelper.create(this, 1.0F, new FloatMenuDragCallback(this));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Caches the menu_view child that the touch, layout and popup code measure against.
        menuView = findViewById(ViewIds.menu_view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepts only touches inside the menu, so those go to this view's onTouchEvent instead
        // of the menu's children; touches elsewhere reach the children as usual.
        return isTouchingMenu(event.getX(), event.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean response = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            // Returning false for a down outside the menu means no further events of that gesture
            // reach this view.
            response = isTouchingMenu(downX, downY);

            // Records whether the popup was open when the finger went down; showPopup then
            // declines to open a new popup for that tap.
            if (null != popupWindow && popupWindow.isShowing()) {
                popupShowing = true;
            } else {
                popupShowing = false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // 如果松开时的坐标，和按下时的坐标，在容差范围内，则触发弹窗
            if (Math.abs(event.getX() - downX) < touchSlop
                    && Math.abs(event.getY() - downY) < touchSlop) {
                // Movement must stay under touchSlop on both axes. A move of touchSlop or more on
                // either axis is treated as a drag and opens nothing.
                handleEdge(new EdgeListener() {
                    @Override
                    public void onRightSide() {
                        showPopup(FloatMenuView.this, false);
                    }

                    @Override
                    public void onLeftSide() {
                        showPopup(FloatMenuView.this, true);
                    }
                });
            }
        }

        // Every event goes to the drag helper, taps included, so it sees the whole gesture.
        dragHelper.processTouchEvent(event);

        return response;
    }

    /**
     * 判断触摸坐标是否在菜单范围之内
     */
    public final boolean isTouchingMenu(float x, float y) {
        float menuLeft = menuView.getX();
        float menuTop = menuView.getY();
        return x > menuLeft && x < menuLeft + menuView.getWidth()
                && y > menuTop && y < menuTop + menuView.getHeight();
    }

    @Override
    public void computeScroll() {
        // Keeps the helper's settle animation running, one frame per invalidate, until it reports
        // done.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A menuOffset with a positive x or y overrides the position the FrameLayout just
        // assigned. At (0, 0) or negative values the default layout stands, except that in
        // landscape the menu is moved left by the navigation bar height.
        if (menuOffset.x > 0 || menuOffset.y > 0) {
            menuView.layout(menuOffset.x, menuOffset.y, menuOffset.x + menuView.getWidth(), menuOffset.y + menuView.getHeight());
        } else {
            if (!DeviceUtils.isPortrait(getContext())) {
                int navigationBarHeight = DeviceUtils.getNavigationBarHeight(getContext());
                menuView.layout(menuView.getLeft() - navigationBarHeight, menuView.getTop(), menuView.getRight() - navigationBarHeight, menuView.getBottom());
            }
        }
    }

    public void setClickItemListener(FloatMenuCallbacks.MenuItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 根据菜单在屏幕中的位置分发弹窗
     */
    public final void handleEdge(EdgeListener listener) {
        // Menu coordinates are compared with half the display width, so they are treated as screen
        // coordinates. Example: on a 1080 px display, a 120 px menu at x 900 has its center at
        // 960, which is more than 540, so onRightSide runs.
        float viewLeftX = menuView.getX();
        float viewCenterXInScreen = viewLeftX + menuView.getWidth() / 2f;
        float halfScreenWidth = getContext().getResources().getDisplayMetrics().widthPixels / 2f;
        if (viewCenterXInScreen > halfScreenWidth) {
            //右侧
            listener.onRightSide();
        } else {
            //左侧
            listener.onLeftSide();
        }
    }

    /**
     * 展示弹窗
     */
    public static void showPopup(FloatMenuView floatMenuView, boolean isLeft) {
        // A tap that began while the popup was showing opens nothing; every other tap builds a new
        // FloatMenuCallbacks.
        if (floatMenuView.popupShowing) {
            return;
        }
        floatMenuView.popupWindow = new FloatMenuCallbacks(floatMenuView.getContext());
        floatMenuView.popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);// 提前测量，用于计算偏移
        floatMenuView.popupWindow.contentWidth = floatMenuView.popupWindow.getContentView().getMeasuredWidth();
        floatMenuView.popupWindow.contentHeight = floatMenuView.popupWindow.getContentView().getMeasuredHeight();

        // Measuring beforehand gives the vertical offset that centers the popup on the menu.
        // Example: a 300 px popup and a 100 px menu give offsetHeight 200 and yoff -(100 + 100) =
        // -200. The popup's top moves from the menu's bottom to 100 px above the menu's top, so
        // both centers sit 50 px below the menu's top.
        int offsetHeight = floatMenuView.popupWindow.contentHeight - floatMenuView.menuView.getHeight();
        int yoff = -1 * (int) (offsetHeight / 2f + floatMenuView.menuView.getHeight());

        int xoff = 0;
        // 方向：2 为左侧，1 为右侧
        int direction = 0;

        if (isLeft) {
            direction = 2;
        } else {
            // On the right side, the popup is moved left by its own width plus the menu's width.
            xoff = -1 * (floatMenuView.popupWindow.contentWidth + floatMenuView.menuView.getWidth());
            direction = 1;
        }
        // Clicks inside the popup reach the listener given through setClickItemListener.
        floatMenuView.popupWindow.clickListener = floatMenuView.clickListener;
        PopupWindowCompat.showAsDropDown(floatMenuView.popupWindow, floatMenuView.menuView, xoff, yoff, Gravity.END);
        floatMenuView.popupWindow.direction = direction;

        //弹窗动画
        View contentView = floatMenuView.popupWindow.getContentView();
        // The content starts one measured width away toward its side (left for direction 2, right
        // for direction 1) and slides to 0 over 200 ms, speeding up as it goes.
        int from = 0;
        if (direction == 2) {
            from = -contentView.getMeasuredWidth();
        } else if (direction == 1) {
            from = contentView.getMeasuredWidth();
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationX", from, 0f).setDuration(200);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    /**
     * @return 右侧 padding 偏移
     */
    public static int getRightOffset(FloatMenuView floatMenuView) {
        // getRightPaddingOffset is protected on View; this static method lets code outside View
        // subclasses and this package read it.
        return floatMenuView.getRightPaddingOffset();
    }
}
