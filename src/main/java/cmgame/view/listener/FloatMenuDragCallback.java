/*
 * Drives dragging of the floating menu inside FloatMenuView through ViewDragHelper. Only the menu
 * child can be grabbed, and every drag position is clamped to the container's padded area. On
 * release, the view's edge handling picks a side and fills menuOffset. The helper then animates
 * the menu to that offset.
 */
package cmgame.view.listener;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import com.cmcm.cmgame.view.FloatMenuView;

public class FloatMenuDragCallback extends ViewDragHelper.Callback {
        public final FloatMenuView floatMenu;

        public FloatMenuDragCallback(FloatMenuView floatMenu) {
            this.floatMenu = floatMenu;
        }


        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Any other child is refused, so touches on it do not start a drag.
            return child == floatMenu.menuView;
        }


        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            final int leftBound = floatMenu.getPaddingLeft();
            // The right limit subtracts the menu width and the view's own right offset. For
            // example, with width 1080, menu 150, right offset 20 and left padding 0, left is held
            // to 0..910, so a request of 1000 becomes 910.
            final int rightBound = floatMenu.getWidth()
                    - floatMenu.menuView.getWidth() - FloatMenuView.getRightOffset(floatMenu);
            // Clamp: take the larger of left and the lower bound, then the smaller of that and the
            // upper bound.
            final int newLeft = Math.min(Math.max(left, leftBound), rightBound);
            return newLeft;
        }


        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            final int topBound = floatMenu.getPaddingTop();
            // Works like the horizontal clamp, but uses the bottom padding in place of a custom
            // offset.
            final int bottomBound = floatMenu.getHeight()
                    - floatMenu.menuView.getHeight() - floatMenu.getPaddingBottom();
            final int newTop = Math.min(Math.max(top, topBound), bottomBound);
            return newTop;
        }


        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            if (releasedChild == floatMenu.menuView) {
                // Whichever side callback handleEdge calls writes menuOffset, and the settle call
                // below reads it. The listener must therefore be handled before settling.
                floatMenu.handleEdge(new FloatMenuView.EdgeListener() {
                    @Override
                    public void onLeftSide() {
                        // Left edge: x snaps to 0, while y keeps the menu's current vertical
                        // position.
                        floatMenu.menuOffset.x = 0;
                        floatMenu.menuOffset.y = (int) floatMenu.menuView.getY();
                    }


                    @Override
                    public void onRightSide() {
                        Resources resources = floatMenu.getContext().getResources();
                        DisplayMetrics dm = resources.getDisplayMetrics();
                        // The right edge uses the full screen width, not the container width. The
                        // two only match when the container spans the whole screen.
                        int screenWidth = dm.widthPixels;
                        floatMenu.menuOffset.x = screenWidth - floatMenu.menuView.getWidth();
                        floatMenu.menuOffset.y = (int) floatMenu.menuView.getY();
                    }
                });
                floatMenu.dragHelper.settleCapturedViewAt(
                        floatMenu.menuOffset.x,
                        floatMenu.menuOffset.y
                );
                // Asks for a redraw so the settle animation started above is shown.
                floatMenu.invalidate();
            }
        }
    }
