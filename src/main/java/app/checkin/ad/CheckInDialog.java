/*
 * Shows the check-in result as a full-screen, dimmed dialog with an ad area, and keeps it from
 * being closed for about three seconds. onCreate sets the layout and starts an ad load whose
 * listener fills the ad container. It then writes the days and coins text, locks the close button
 * and back or outside cancel, and starts closeTimer. The timer counts down on the close button and
 * unlocks both when it finishes. The dismiss listener cancels the animator, destroys the ad and
 * stops the timer.
 */
package app.checkin.ad;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.ad.express.ExpressAdManager;
import app.ad.express.ExpressAd;
import app.ui.dialog.BaseDialog;

import cn.torlador.idol.R;

import com.umeng.analytics.MobclickAgent;

/**
 * 签到弹窗
 */
public final class CheckInDialog extends BaseDialog {
    public final int checkInDays;
    public final int coinsEarned;
    public ValueAnimator animator;
    /**
     * Set by CheckInAdListener when an ad loads; destroyed in the dismiss listener.
     */
    public ExpressAd bdExpressAd;

    /**
     * 用于控制关闭按钮有约3秒的延迟可用
     */
    public final CountDownTimer closeTimer;

    public CheckInDialog(Context context, int checkInDays, int coinsEarned, int themeResId) {
        super(context);
        this.checkInDays = checkInDays;
        this.coinsEarned = coinsEarned;

        // Ticks every 100 ms over 2999 ms, and the text is the whole seconds left plus one: 2999
        // shows 3, 1500 shows 2 and 800 shows 1. onFinish then clears the number and puts the
        // close icon in its place.
        closeTimer = new CountDownTimer(2999, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                Button closeButton = findViewById(R.id.closeButton);
                closeButton.setText(String.valueOf(millisUntilFinished / 1000 + 1));
            }

            @Override
            public void onFinish() {
                Button closeButton = findViewById(R.id.closeButton);
                closeButton.setText(null);
                Button closeButton1 = findViewById(R.id.closeButton);
                closeButton1.setClickable(true);
                Button close_button = findViewById(R.id.closeButton);
                close_button.setBackgroundResource(R.drawable.close_dialog);
                // Only from this point can back or outside taps dismiss the dialog, in step with
                // the close button becoming clickable.
                CheckInDialog.this.setCancelable(true);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the ad listener and the timer both look up views
        // by id in it.
        setContentView(R.layout.dialog_check_in);
        // ---load ad
        ExpressAdManager.INSTANCE.loadAd("AD_PLACEMENT_CHECK_IN", new CheckInAdListener(this),
                this.getOwnerActivity());
        // 设置透明度
        Dialog dialog = this;
        Window window = dialog.getWindow();
        if (window != null) {
            window.setDimAmount(0.9f);
        }
        Window window1 = dialog.getWindow();
        if (window1 != null) {
            window1.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win != null ? win.getAttributes() : null;
        if (params != null) {
            // -1 is MATCH_PARENT, so with the height below the transparent window fills the screen
            // over the 0.9 dim.
            params.width = -1;
        }
        if (params != null) {
            params.height = -1;
        }
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            window2.setAttributes(params);
        }

        // 签到信息
        TextView getMoney = findViewById(R.id.getMoney);
        getMoney.setText("已签到" + checkInDays + "天, 获得" + coinsEarned + "爱豆");
        ((Button) findViewById(R.id.closeButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
              CheckInDialog.this.dismiss();
            }
        });

        Button closeButton = findViewById(R.id.closeButton);
        // The button and cancelability stay locked until closeTimer.onFinish unlocks them.
        closeButton.setClickable(false);
        this.setCancelable(false);

        Button button = findViewById(R.id.doubleCoinButton);
        // 8 is View.GONE, so the double-coin button takes no space in this dialog.
        button.setVisibility(8);

        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface it) {
                if (animator != null) {
                    animator.cancel();
                }
                if (bdExpressAd != null) {
                    bdExpressAd.destroy();
                }
                // Stopping the timer here ends the countdown updates to the close button once the
                // dialog is dismissed.
                closeTimer.cancel();
            }
        });

        // Started after the close button has been locked, so the countdown always begins from a
        // disabled button.
        closeTimer.start();

        Context context = getContext();
        if (context != null) {
            MobclickAgent.onEvent(context, "CheckInAlert", "PageViewed");
        }
    }

}
