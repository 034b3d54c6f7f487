/*
 * Draws its image clipped to a circle, scaled like CENTER_CROP, with an optional ring-shaped
 * border. Each image setter turns its input into a Bitmap and calls initShader. initShader builds
 * a BitmapShader, computes the image and border radii from the current size and border width, and
 * sets a matrix that scales and centers the bitmap inside the border. onSizeChanged and
 * setBorderWidth rerun it, and onDraw paints two circles with the prepared paints. setupDone and
 * pendingInit defer initShader when it is reached during the superclass constructor.
 */
package com.cmcm.cmgame.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * CircleImageView
 *
 */
@SuppressLint("AppCompatCustomView")
public class CmGameRoundImageView extends ImageView {

    /**
     * The only scale type accepted: setScaleType throws for any other, and getScaleType always
     * reports this one.
     */
    public static final ScaleType SCALE_TYPE = ScaleType.CENTER_CROP;

    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    public final RectF imageRect = new RectF();
    public final RectF viewRect = new RectF();

    public final Matrix shaderMatrix = new Matrix();
    public final Paint imagePaint = new Paint();
    public final Paint borderPaint = new Paint();

    public Bitmap bitmap;
    public BitmapShader shader;
    public int bitmapWidth;
    public int bitmapHeight;
    public float imageRadius;
    public float borderRadius;
    /**
     * Fields without initializers keep values assigned while the superclass constructor runs, so
     * pendingInit and bitmap survive an image set from there. setupDone is still false at that
     * point, which stops initShader before it touches paints and rects whose initializers have not
     * yet run.
     */
    public boolean setupDone;
    public boolean pendingInit;

    public int borderColor = 0xFF000000;
    public int borderWidth = 0;

    public CmGameRoundImageView(Context context) {
        this(context, null);
    }

    public CmGameRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmGameRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Calls the superclass directly because the override only validates and never applies the
        // value.
        super.setScaleType(SCALE_TYPE);

        borderWidth = 0;
        borderColor = 0xFF000000;

        // From here on initShader may run, and a call deferred during construction is replayed
        // once.
        setupDone = true;
        if (pendingInit) {
            initShader();
            pendingInit = false;
        }
    }

    @Override
    public ScaleType getScaleType() {
        return SCALE_TYPE;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no drawable nothing is painted, not even the border.
        if (getDrawable() == null) {
            return;
        }

        canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);
        // The border is drawn over the image, as a stroke centered on borderRadius.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
    }

    /**
     * Controls the border color.
     */
    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        // Only the color changes and the radii do not depend on it, so a redraw is enough.
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    /**
     * Controls the border width.
     */
    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        // The width changes both radii and the image offset, so the whole shader setup is
        // recomputed.
        initShader();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        initShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        initShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = drawableToBitmap(getDrawable());
        initShader();
    }

    /**
     * A BitmapDrawable's own bitmap is reused, a ColorDrawable becomes 1x1, and other drawables
     * are drawn at intrinsic size, at least 1x1. Returns null for a null drawable or when memory runs out.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            // The bounds match the new bitmap, so the drawable fills it completely.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public final void initShader() {
        if (!setupDone) {
            pendingInit = true;
            return;
        }

        // Without a bitmap, the previous shader and radii stay in place.
        if (bitmap == null) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        //绘制图片
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        //绘制边框
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewRect.set(0, 0, getWidth(), getHeight());

        //边框
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2, (viewRect.width() - borderWidth) / 2);
        // Example for a 100x100 view with borderWidth 4: borderRadius is (100-4)/2 = 48, and
        // imageRect runs from 4 to 96, so imageRadius is 46. The 4 px stroke centered on 48 then
        // covers 46 to 50 and meets the image edge.
        imageRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        imageRadius = Math.min(imageRect.height() / 2, imageRect.width() / 2);

        //图片
        shaderMatrix.set(null);

        float scale;
        float dx = 0;
        float dy = 0;

        // Compares aspect ratios by cross-multiplying. If the rect is relatively taller, height
        // sets the scale and the overflow is split on x; otherwise width sets it and the overflow
        // is split on y. Example: a 200x100 bitmap in a 100x100 rect gives 20000 > 10000, so scale
        // is 1 and dx is (100-200)*0.5 = -50, cropping 50 px from each side.
        if (imageRect.height() * bitmapWidth > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRect.width() / bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Offsets are rounded to whole pixels and shifted by borderWidth so the bitmap starts
        // inside the border.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(shaderMatrix);
        invalidate();
    }
}
