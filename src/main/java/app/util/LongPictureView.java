/*
 * Prepares the long share picture's content off screen. The constructor inflates the layout
 * without attaching it and fills the invitation-code text from SessionState.currentUser. It then
 * measures and lays out the content at a fixed width so it can be drawn into a bitmap. The
 * measured size, screenWidth, listener and targetWidth are the state LongPictureTask reads and
 * updates.
 */
package app.util;

import cn.torlador.idol.R;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.text.RetrofitHelper;

import cn.torlador.idol.WPApplication;

import kotlin.jvm.internal.Intrinsics;

public class LongPictureView extends LinearLayout {
    public LongPictureListener listener;
    public Context context;
    public int screenWidth;
    public View inflatedView;
    public TextView inviteCodeText;
    public LinearLayout contentLayout;
    /**
     * Zero until the constructor measures contentLayout; LongPictureTask sizes its bitmaps from
     * them.
     */
    public int measuredWidth = 0;
    public int measuredHeight = 0;
    public int targetWidth;

    public LongPictureView(Context context) {
        super(context);
        this.context = context;

        // 获取屏幕宽度
        context.getApplicationContext().getSharedPreferences("DrawLongPictureUtil", 0);
        Resources resources = WPApplication.getContext().getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "WPApplication.context.resources");
        // Pixel width from the application's display metrics; the output image is scaled to this
        // width.
        this.screenWidth = resources.getDisplayMetrics().widthPixels;

        // 绘制长图布局
        this.inflatedView = LayoutInflater.from(context).inflate(R.layout.layout_long_picture, this, false);
        this.contentLayout = (LinearLayout) this.inflatedView.findViewById(R.id.llTopView);
        this.inviteCodeText = (TextView) this.inflatedView.findViewById(R.id.tvUserDes);
        TextView textView = this.inviteCodeText;
        StringBuilder sb = RetrofitHelper.builder("我的邀请码:");
        // SessionState.currentUser must be set before construction; a null invitation code leaves
        // the label with nothing after it.
        String invitationCode = SessionState.currentUser.invitationCode;
        textView.setText(sb.append(invitationCode != null ? invitationCode : "").toString());
        View view = this.contentLayout;
        int i = RetrofitHelper.displayMetrics("WPApplication.context.resources").widthPixels;
        int i2 = RetrofitHelper.displayMetrics("WPApplication.context.resources").heightPixels;
        view.layout(0, 0, i, i2);
        // The width is fixed EXACTLY to i while the height is AT_MOST a very large bound, so the
        // content takes as much height as it needs. The next layout call then gives it exactly
        // that measured size for drawing.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(i, 1073741824);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE);
        view.measure(makeMeasureSpec, makeMeasureSpec2);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        this.measuredWidth = this.contentLayout.getMeasuredWidth();
        this.measuredHeight = this.contentLayout.getMeasuredHeight();
        Log.d("DrawLongPictureUtil", "drawLongPicture layout top view = " + this.measuredWidth + " × " + this.measuredHeight);
    }

    public void setListener(LongPictureListener longPictureListener) {
        this.listener = longPictureListener;
    }

    public interface LongPictureListener {
        void onSuccess(String str);

        void onFailure();
    }
}
