/*
 * Shows a full-window success dialog with the idol's head image and an express ad slot. For about
 * three seconds the close button shows a countdown and can't be tapped, and the dialog can't be
 * cancelled. When the timer finishes, the close button is enabled and back cancellation is
 * allowed. Button handling is done by CoinSuccessClickListener, and ad loading by
 * CoinSuccessAdListener, which stores the loaded ad in the ad field. Dismissing the dialog
 * destroys that ad and stops the timer. Page views go to analytics.
 */
package app.idol.search.dialog;

import kotlin.jvm.functions.Function0;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import app.ad.express.ExpressAd;
import app.ad.express.ExpressAdManager;
import app.ui.dialog.BaseDialog;


import cn.torlador.idol.R;

import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.Unit;

public final class CoinSuccessDialog extends BaseDialog {
    /**
     * Holds an empty Companion created once in the static block. It carries no state.
     */
    @Deprecated
    public static final Companion companion;
    public Function0<Unit> onCloseCallback;
    public ExpressAd ad;
    public Activity activity;
    /**
     * May be null, in which case no head image is loaded.
     */
    public final String idolHeadUrl;
    public final CountDownTimer countDownTimer;

    /**
     * The timer is built here but only started in onCreate, because its callbacks look up the
     * close button, which exists only after the content view is set.
     */
    public CoinSuccessDialog(Activity activity, String idolHeadUrl) {
        super(activity);
        if (activity == null) {
            Intrinsics.checkNotNullParameter(null, "activity");
            throw null;
        }
        this.activity = activity;
        this.idolHeadUrl = idolHeadUrl;
        // The timer runs 2999 ms with 100 ms ticks. onTick shows whole seconds plus one, so 2950
        // ms shows 3, 1500 ms shows 2 and 950 ms shows 1.
        final long l = 2999L;
        this.countDownTimer = new CountDownTimer(l, 100L){

            // Clears the countdown text, makes the button clickable with its close background, and
            // lets the dialog be cancelled.
            @Override
            public void onFinish() {
                Button button = (Button)CoinSuccessDialog.this.findViewById(R.id.closeButton);
                Intrinsics.checkExpressionValueIsNotNull(button, "closeButton");
                button.setText(null);
                button = (Button)CoinSuccessDialog.this.findViewById(R.id.closeButton);
                Intrinsics.checkExpressionValueIsNotNull(button, "closeButton");
                button.setClickable(true);
                ((Button)CoinSuccessDialog.this.findViewById(R.id.closeButton)).setBackgroundResource(R.drawable.close_dialog);
                CoinSuccessDialog.this.setCancelable(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                Button button = (Button)CoinSuccessDialog.this.findViewById(R.id.closeButton);
                Intrinsics.checkExpressionValueIsNotNull(button, "closeButton");
                button.setText(String.valueOf(millisUntilFinished / 1000 + 1L));
            }
        };
    }

    static {
        companion = new Companion(null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The content view must be set first, because the ad listener and the lines below look up
        // views in it.
        super.onCreate(bundle);
        this.setContentView(R.layout.dialog_attention_idol);
        // The ad request starts before the window setup. The result arrives through
        // CoinSuccessAdListener and may fill the ad container after the dialog is shown.
        ExpressAdManager.INSTANCE.loadAd("AD_PLACEMENT_ALLINONE_PAGE_NEW", new CoinSuccessAdListener(this), this.getOwnerActivity());
        Window window = this.getWindow();
        if (window != null) {
            window.setDimAmount(0.9f);
        }
        // The background resource is set on the window before its width and height are changed.
        if ((window = this.getWindow()) != null) {
            window.setBackgroundDrawableResource(17170445);
        }
        window = this.getWindow();
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            // Width and height of -1 mean MATCH_PARENT, so the dialog fills the window.
            attributes.width = -1;
        }
        if (attributes != null) {
            attributes.height = -1;
        }
        if ((window = this.getWindow()) != null) {
            window.setAttributes(attributes);
        }
        // The dialog stays non-cancelable until the timer's onFinish. Listener actions 0 and 1 are
        // attached next, to the close and confirm buttons.
        this.setCancelable(false);
        ((Button)this.findViewById(R.id.closeButton)).setOnClickListener(new CoinSuccessClickListener(0, this));
        ((Button)this.findViewById(R.id.confirmButton)).setOnClickListener(new CoinSuccessClickListener(1, this));
        Button closeButton = (Button)this.findViewById(R.id.closeButton);
        Intrinsics.checkExpressionValueIsNotNull(closeButton, "closeButton");
        // The close button can't be tapped until the countdown finishes, while confirm works right
        // away.
        closeButton.setClickable(false);
        if (this.idolHeadUrl != null) {
            (Glide.with(this.getContext()).load(this.idolHeadUrl).diskCacheStrategy(DiskCacheStrategy.ALL)).into((CircleImageView)this.findViewById(R.id.idolHead));
        }
        // Destroys any ad the listener stored and cancels the timer, so no ticks touch views after
        // dismissal.
        this.setOnDismissListener(new DialogInterface.OnDismissListener(){

            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                ExpressAd ad = CoinSuccessDialog.this.ad;
                if (ad != null) {
                    ad.destroy();
                }
                CoinSuccessDialog.this.countDownTimer.cancel();
            }
        });
        // The countdown starts only after all views and listeners are in place, and the page-view
        // event is logged after that.
        this.countDownTimer.start();
        Context context = this.getContext();
        if (context != null) {
            MobclickAgent.onEvent(context, "GetCoinSuccessAlert", "PageViewed");
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
