/*
 * ImageView that draws its image plain, clipped to a circle, or with rounded corners, as chosen by
 * shapeMode and cornerRadius read from XML attributes in the constructor. In circle mode onMeasure
 * forces a square size. onDraw applies padding, crop-to-padding and scroll itself. For the shaped
 * modes it renders the drawable through the image matrix into a view-sized bitmap via
 * drawableToBitmap, then paints that bitmap as a shader-filled circle or rounded rectangle. One
 * Paint object is reused across draws, and each shaped draw replaces its shader.
 */
package cn.torlador.idol.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import cn.torlador.idol.R;
import cn.torlador.idol.WPApplication;

public final class RoundImageView extends ImageView {
   /**
    * Shared by every shaped draw; setPaint swaps it, and onDraw overwrites its shader each time,
    * so a shader set from outside does not survive a shaped draw.
    */
   public Paint paint = new Paint(5);
   /**
    * In pixels; used directly as both the x and y corner radius in mode 2.
    */
   public int cornerRadius;
   // 0 = plain, 1 = circle, 2 = rounded corners
   public int shapeMode;

   public final int getCurrentRadius() {
      return this.cornerRadius;
   }

   public final void setCurrentRadius(int radius) {
      this.cornerRadius = radius;
   }

   public final int getCurrentMode() {
      return this.shapeMode;
   }

   public final void setCurrentMode(int mode) {
      this.shapeMode = mode;
   }

   public final Paint getPaint() {
      return this.paint;
   }

   public final void setPaint(Paint paint) {
      this.paint = paint;
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int mode = this.shapeMode;
      // super runs first so the measured size exists; circle mode then cuts both sides to the
      // smaller one, so 200x120 becomes 120x120.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      if(mode == 1) {
         int size = Math.min(this.getMeasuredWidth(), this.getMeasuredHeight());
         this.setMeasuredDimension(size, size);
      }

   }

   @Override
   public void onDraw(Canvas canvas) {
      if(this.getDrawable() != null) {
         Drawable drawable = this.getDrawable();
         // Nothing is drawn when there is no drawable or when it reports a zero intrinsic width or
         // height.
         if(drawable.getIntrinsicWidth() != 0) {
            drawable = this.getDrawable();
            if(drawable.getIntrinsicHeight() != 0) {
               // This path draws the drawable untransformed and skips shapeMode entirely.
               if(this.getImageMatrix() == null && this.getPaddingTop() == 0 && this.getPaddingLeft() == 0) {
                  this.getDrawable().draw(canvas);
               } else {
                  // Saving the count lets restoreToCount below undo both the clip and the
                  // translate in one step.
                  int saveCount = canvas.getSaveCount();
                  canvas.save();
                  if(this.getCropToPadding()) {
                     int scrollX = this.getScrollX();
                     int scrollY = this.getScrollY();
                     // The clip is the padded content area in view coordinates, shifted by the
                     // scroll offset so it stays in place while the view scrolls.
                     canvas.clipRect(this.getPaddingLeft() + scrollX, this.getPaddingTop() + scrollY,
                             this.getRight() + scrollX - this.getLeft() - this.getPaddingRight(),
                             this.getBottom() + scrollY - this.getTop() - this.getPaddingBottom());
                  }

                  // Moves the origin to the top-left of the content area, so the shape math below
                  // works in content coordinates.
                  canvas.translate((float)this.getPaddingLeft(), (float)this.getPaddingTop());
                  switch(this.shapeMode) {
                  case 0:
                     // Mode 0 behaves like a plain ImageView: it applies the scale matrix and
                     // draws the drawable.
                     if(this.getImageMatrix() != null) {
                        Matrix imageMatrix = this.getImageMatrix();
                        canvas.concat(imageMatrix);
                     }

                     this.getDrawable().draw(canvas);
                     break;
                  case 1: {
                     drawable = this.getDrawable();
                     Bitmap bitmap = this.drawableToBitmap(drawable);
                     // CLAMP repeats the edge pixels beyond the bitmap, which is view-sized and
                     // sampled from the translated content origin.
                     this.paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                     float contentWidth = (float)(this.getWidth() - this.getPaddingLeft() - this.getPaddingRight());
                     float contentHeight = (float)(this.getHeight() - this.getPaddingTop() - this.getPaddingBottom());
                     // Example: a 100x100 view with 10px padding on each side has 80x80 content,
                     // so the circle is centred at (40,40), which is (50,50) in the view, with
                     // radius 40.
                     canvas.drawCircle(contentWidth / 2.0F, contentHeight / 2.0F, Math.min(contentWidth, contentHeight) / 2.0F, this.paint);
                     break;
                  }
                  case 2: {
                     drawable = this.getDrawable();
                     Bitmap bitmap = this.drawableToBitmap(drawable);
                     this.paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                     // The rectangle covers the content area from the translated origin; a 120x80
                     // view with no padding gives a 120x80 rect with corners of cornerRadius
                     // pixels.
                     RectF rect = new RectF(0.0F, 0.0F, (float)this.getWidth() - (float)this.getPaddingLeft() - (float)this.getPaddingRight(), (float)this.getHeight() - (float)this.getPaddingTop() - (float)this.getPaddingBottom());
                     float radius = (float)this.cornerRadius;
                     canvas.drawRoundRect(rect, radius, radius, this.paint);
                     break;
                  }
                  }

                  // A shapeMode other than 0, 1 or 2 reaches this point having drawn nothing.
                  canvas.restoreToCount(saveCount);
               }
            }
         }
      }

   }

   /**
    * Renders the drawable through the current image matrix into a new ARGB_8888 bitmap the size of
    * the whole view, and allocates that bitmap on every call. The view must have a positive width
    * and height, because Bitmap.createBitmap rejects zero sizes.
    */
   public final Bitmap drawableToBitmap(Drawable drawable) {
      Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas bitmapCanvas = new Canvas(bitmap);
      if(this.getImageMatrix() != null) {
         Matrix imageMatrix = this.getImageMatrix();
         bitmapCanvas.concat(imageMatrix);
      }

      drawable.draw(bitmapCanvas);
      return bitmap;
   }

   public RoundImageView(Context context) {
      this(context, null, 0);
   }

   public RoundImageView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // Screen density for the default radius comes from the application's resources, not from the
      // given context.
      Resources resources = WPApplication.getAppContext().getResources();
      // default radius: 10dp
      this.cornerRadius = (int)TypedValue.applyDimension(1, 10.0F, resources.getDisplayMetrics());
      // Index 0 of this styleable is read as the mode and index 1 as the radius; a missing mode
      // means 0, the plain mode.
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
      int mode;
      if(array.hasValue(0)) {
         mode = array.getInt(0, 0);
      } else {
         mode = 0;
      }

      this.shapeMode = mode;
      int radius;
      if(array.hasValue(1)) {
         // Read with getInt and stored without unit conversion, unlike the default, which is
         // converted from dp.
         radius = array.getInt(1, this.cornerRadius);
      } else {
         radius = this.cornerRadius;
      }

      this.cornerRadius = radius;
      // Recycling hands the TypedArray back for reuse, so it must not be read after this point.
      array.recycle();
   }
}
