/*
 * Shows a full-screen ad dialog. It requests an express ad, displays the remaining chance count,
 * and keeps the close button locked until a countdown of about three seconds ends. onCreate builds
 * the window and hands an AdPresenter to ExpressAdManager, which places the loaded ad into this
 * dialog's views. The timer starts last, and its callbacks unlock the button and re-enable
 * cancelling. Dismissing the dialog destroys any ad held in the ad field and cancels the timer.
 */
package app.ui.ad;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.ui.dialog.BaseDialog;
import app.ad.express.ExpressAdManager;
import app.ad.express.ExpressAd;

import cn.torlador.idol.R;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class AdDialog extends BaseDialog {
    /**
     * Shown as text in chanceCountTv without any check, so zero or negative counts are displayed
     * as they are.
     */
    public final int chanceCount;
    /**
     * Created in the constructor but started only at the end of onCreate, after setContentView, so
     * its callbacks can find closeButton. It is cancelled on dismiss.
     */
    public final CountDownTimer countdownTimer;
    /**
     * Null unless assigned; the dismiss listener destroys it only when it is non-null.
     */
    public ExpressAd ad;

    public AdDialog(Context context, int i) {
        super(context);
        // A null context is rejected by the Kotlin runtime check, which throws before any field is
        // set.
        if (context != null) {
            this.chanceCount = i;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
        // counts down before the close button becomes usable
        this.countdownTimer = new CountDownTimer((long) 2999.0d, 100L) {
            @Override
            public void onFinish() {
                // Clears the digit, makes the button clickable, swaps in the close drawable and
                // re-enables the back and outside cancelling that onCreate turned off.
                Button button = (Button) AdDialog.this.findViewById(R.id.closeButton);
                Intrinsics.checkExpressionValueIsNotNull(button, "closeButton");
                button.setText(null);
                Button button1 = (Button) AdDialog.this.findViewById(R.id.closeButton);
                Intrinsics.checkExpressionValueIsNotNull(button1, "closeButton");
                button1.setClickable(true);
                ((Button) AdDialog.this.findViewById(R.id.closeButton)).setBackgroundResource(R.drawable.close_dialog);
                AdDialog.this.setCancelable(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                Button button = (Button) AdDialog.this.findViewById(R.id.closeButton);
                Intrinsics.checkExpressionValueIsNotNull(button, "closeButton");
                // Shows whole seconds left, rounded up: 2950 ms gives 2 + 1 = 3, 1999 gives 2 and
                // 950 gives 1. With 100 ms ticks the label changes about once a second.
                button.setText(String.valueOf(millisUntilFinished / 1000 + 1L));
            }
        };
    }

    @Override // app.ui.dialog.BaseDialog
    public void onCreate(Bundle bundle) {
        WindowManager windowManager;
        super.onCreate(bundle);
        setContentView(R.layout.dialog_ad);
        ExpressAdManager adManager = ExpressAdManager.INSTANCE;
        // Starts the ad request; results arrive through AdPresenter, which fills adContainer.
        // getOwnerActivity() is null unless an owner was set on this dialog.
        adManager.loadAd("AD_PLACEMENT_ALLINONE_PAGE_NEW", new AdPresenter(this), getOwnerActivity());
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(0.9f);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setBackgroundDrawableResource(17170445);
        }
        Window window3 = getWindow();
        WindowManager.LayoutParams attributes = window3 != null ? window3.getAttributes() : null;
        if (attributes != null) {
            // -1 is MATCH_PARENT, so the window first fills its parent; the lines below then
            // replace width and height with the display's pixel size.
            attributes.width = -1;
        }
        if (attributes != null) {
            attributes.height = -1;
        }
        Window window4 = getWindow();
        if (window4 != null) {
            window4.setAttributes(attributes);
        }
        // Back presses and outside touches cannot close the dialog until the countdown's onFinish
        // re-enables cancelling.
        setCancelable(false);
        Window window5 = getWindow();
        if (window5 != null) {
            window5.getWindowManager();
        }
        Window window6 = getWindow();
        // The default display's pixel size becomes the explicit window size.
        Display defaultDisplay = (window6 == null || (windowManager = window6.getWindowManager()) == null) ? null : windowManager.getDefaultDisplay();
        Window window7 = getWindow();
        WindowManager.LayoutParams attributes2 = window7 != null ? window7.getAttributes() : null;
        if (attributes2 != null) {
            attributes2.width = defaultDisplay != null ? Integer.valueOf(defaultDisplay.getWidth()) : null;
        }
        if (attributes2 != null) {
            attributes2.height = defaultDisplay != null ? Integer.valueOf(defaultDisplay.getHeight()) : null;
        }
        Window window8 = getWindow();
        if (window8 != null) {
            window8.setAttributes(attributes2);
        }
        TextView textView = (TextView) findViewById(R.id.chanceCountTv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "chanceCountTv");
        textView.setText(String.valueOf(this.chanceCount));
        ((Button) findViewById(R.id.closeButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AdDialog.this.dismiss();
            }
        });
        Button button = (Button) findViewById(R.id.closeButton);
        Intrinsics.checkExpressionValueIsNotNull(button, "closeButton");
        // Must come after setOnClickListener, which marks the view clickable. This keeps the
        // button inert until the timer finishes.
        button.setClickable(false);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                // Destroys the ad if one was set, and cancels the timer so onTick and onFinish do
                // not run against a dismissed dialog.
                ExpressAd expressAd = AdDialog.this.ad;
                if (expressAd != null) {
                    expressAd.destroy();
                }
                AdDialog.this.countdownTimer.cancel();
            }
        });
        // Started last, once all views exist and the button is locked.
        this.countdownTimer.start();
    }
}
