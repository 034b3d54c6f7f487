/*
 * An image view that, in landscape, turns a taller-than-wide image a quarter turn counterclockwise
 * before showing it. Both setImageDrawable and setImageBitmap check shouldRotate. The drawable
 * path first renders the drawable into a bitmap at its intrinsic size, and both paths pass the
 * rotated bitmap back through setImageBitmap. rotateEnabled is cleared before rotating, so at most
 * one image per view is ever rotated.
 */
package com.cmcm.cmgame.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import c.e.a.util.core.DeviceUtils;

public class GameLoadingView extends AppCompatImageView {

    /**
     * Cleared when a rotation begins and never set back, even when that rotation fails.
     */
    public boolean rotateEnabled = true;

    public GameLoadingView(Context context) {
        super(context);
    }

    public GameLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        if (drawable != null && shouldRotate(drawable.getIntrinsicHeight(), drawable.getIntrinsicWidth())) {
            rotateEnabled = false;
            try {
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                Bitmap bm = Bitmap.createBitmap(width, height,
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bm);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
                // rotateEnabled is already false, so the nested setImageBitmap call goes straight
                // to the superclass instead of rotating again.
                setImageBitmap(rotateBitmap(bm));
                return;
            } catch (Exception e) {
                super.setImageDrawable(drawable);
            }
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm != null && shouldRotate(bm.getHeight(), bm.getWidth())) {
            rotateEnabled = false;
            try {
                setImageBitmap(rotateBitmap(bm));
                return;
            } catch (Exception e) {
                super.setImageBitmap(bm);
            }
        }
        super.setImageBitmap(bm);
    }

    public final Bitmap rotateBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(-90);
        // Example: a 720x1280 bitmap comes back as 1280x720, with filtering applied to the
        // resampled pixels.
        Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return rotateBitmap;
    }

    public final boolean shouldRotate(int height, int width) {
        // Takes height first, then width.
        return rotateEnabled && !DeviceUtils.isPortrait(getContext()) && height > width;
    }
}
