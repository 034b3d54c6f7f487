/*
 * Turns a LongPictureView's laid-out content into a JPEG file and reports the result. run waits
 * three seconds, draws contentLayout into a bitmap scaled to screen width and saves it through
 * ImageFileUtils. It then picks a compression width from ImageFileUtils.measure and compresses
 * into a wxshareimg folder under the public Pictures directory. The final path goes to the view's
 * listener through onSuccess, or onFailure is called on an IOException; the chosen width is
 * written back to the view's targetWidth.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.widget.LinearLayout;

import id.zelory.compressor.Compressor;

import cn.torlador.idol.WPApplication;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;

public class LongPictureTask implements Runnable {
    public final LongPictureView longPictureView;

    public LongPictureTask(LongPictureView longPictureView2) {
        this.longPictureView = longPictureView2;
    }

    @Override // java.lang.Runnable
    public void run() {
        String str;
        try {
            // Blocks the calling thread for 3 s, so running this on the UI thread would freeze it.
            // An interrupt is only printed and the task continues.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The output height is the content's measured height and the width is the screen width,
        // both set in the view's constructor.
        int i = this.longPictureView.measuredHeight;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap;
        // Tries ARGB_8888 first. If creation throws an Exception or runs out of memory, it retries
        // once with RGB_565, which uses half the bytes per pixel.
        try {
            bitmap = Bitmap.createBitmap(this.longPictureView.screenWidth, i, config);
        } catch (Exception | OutOfMemoryError e2) {
            e2.printStackTrace();
            bitmap = Bitmap.createBitmap(this.longPictureView.screenWidth, i, Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(bitmap);
        // Clears every pixel to transparent before anything is drawn.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        LinearLayout contentLayout = this.longPictureView.contentLayout;
        int i2 = this.longPictureView.measuredWidth;
        int i3 = this.longPictureView.measuredHeight;
        Bitmap createBitmap = Bitmap.createBitmap(i2, i3, Bitmap.Config.ARGB_8888);
        // contentLayout must already be measured and laid out, which the LongPictureView
        // constructor does, because draw() renders within its current layout bounds.
        contentLayout.draw(new Canvas(createBitmap));
        int screenWidth = this.longPictureView.screenWidth;
        // scale the drawn layout to the screen width
        Bitmap scaledBitmap;
        if (createBitmap == null) {
            scaledBitmap = null;
        } else {
            int height = createBitmap.getHeight();
            int width = createBitmap.getWidth();
            Matrix matrix = new Matrix();
            // Only the width changes, since height already equals i3: content 1080 px wide on a
            // 720 px screen gives factors 0.667 and 1.0. The float division keeps the factor from
            // truncating to 0.
            matrix.postScale((float) screenWidth / width, (float) i3 / height);
            scaledBitmap = Bitmap.createBitmap(createBitmap, 0, 0, width, height, matrix, false);
            // The unscaled copy is freed once the scaled one exists.
            if (!createBitmap.isRecycled()) {
                createBitmap.recycle();
            }
        }
        canvas.drawBitmap(scaledBitmap, 0.0f, 0.0f, paint);
        canvas.save();
        Resources resources = WPApplication.getContext().getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "WPApplication.context.resources");
        float applyDimension = TypedValue.applyDimension(1, 20.0f, resources.getDisplayMetrics());
        canvas.translate(applyDimension, (float) this.longPictureView.measuredHeight);
        canvas.restore();
        try {
            // An IOException from saving or from either compression goes to the outer catch and
            // then to onFailure.
            String imagePath = ImageFileUtils.saveToFile(bitmap);
            float measured = ImageFileUtils.measure(imagePath);
            LongPictureView longPictureView2 = this.longPictureView;
            // measure's result selects the width: 12 gives 750, 7.2 gives 900, and anything under
            // 5 keeps the screen width.
            if (measured >= 10.0f) {
                longPictureView2.targetWidth = 750;
            } else if (measured >= 5.0f && measured < 10.0f) {
                longPictureView2.targetWidth = 900;
            } else {
                longPictureView2.targetWidth = longPictureView2.screenWidth;
            }
            try {
                Context context = this.longPictureView.context;
                Compressor compressor = new Compressor(context);
                compressor.setMaxWidth(this.longPictureView.targetWidth);
                // Casting this float gives Integer.MAX_VALUE, so the height is effectively
                // unlimited and only the width bounds the output.
                compressor.setMaxHeight((int) 2.1474836E09F);
                compressor.setQuality(80);
                // Names include the current time in ms, so successive runs write distinct files.
                String name = "wxshare_" + System.currentTimeMillis();
                compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                String absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
                compressor.setDestinationDirectoryPath(absolutePath + "/wxshareimg/");
                str = compressor.compressToFile(new File(imagePath), name).getAbsolutePath();
            } catch (OutOfMemoryError e4) {
                e4.printStackTrace();
                LongPictureView longPictureView3 = this.longPictureView;
                longPictureView3.targetWidth /= 2;
                Context context2 = longPictureView3.context;
                Compressor compressor2 = new Compressor(context2);
                compressor2.setMaxWidth(this.longPictureView.targetWidth);
                compressor2.setMaxHeight((int) 2.1474836E09F);
                compressor2.setQuality(50);
                String name2 = "wxshare_" + System.currentTimeMillis();
                compressor2.setCompressFormat(Bitmap.CompressFormat.JPEG);
                String absolutePath2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
                compressor2.setDestinationDirectoryPath(absolutePath2 + "/wxshareimg/");
                str = compressor2.compressToFile(new File(imagePath), name2).getAbsolutePath();
            }
            Log.d("DrawLongPictureUtil", "最终生成的长图路径为：" + str);
            // The listener runs on the thread that executed run, which need not be the main
            // thread.
            LongPictureView.LongPictureListener longPictureListener = this.longPictureView.listener;
            if (longPictureListener != null) {
                longPictureListener.onSuccess(str);
            }
        } catch (IOException e5) {
            e5.printStackTrace();
            LongPictureView.LongPictureListener longPictureListener2 = this.longPictureView.listener;
            if (longPictureListener2 != null) {
                longPictureListener2.onFailure();
            }
        }
    }
}
