/*
 * Shows a full-screen dialog that cannot be cancelled at first and whose close button counts down
 * from 3. The button becomes usable only when a timer of just under three seconds finishes.
 * onCreate sets up the layout, the window and the listeners, then starts the timer last, because
 * the timer's callbacks look up the close button in the content view. Dismissing the dialog stops
 * the timer, and the close button runs the optional closeAction after dismissing.
 */
package app.idol.search.dialog;

import kotlin.jvm.internal.Intrinsics;

import common.text.RetrofitHelper;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import app.ad.AdSdkInitializer;
import app.ui.dialog.BaseDialog;
import cn.torlador.idol.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CloseCountdownDialog extends BaseDialog {
  /**
   * Optional callback run after the close button dismisses the dialog; when it is null, nothing
   * extra happens.
   */
  public Function0<Unit> closeAction;

  /**
   * Runs for 2999 ms and ticks every 100 ms; it is created with the dialog but only started at the
   * end of onCreate.
   */
  public final CountDownTimer countdown = new CountDownTimer((long) 2999.0, 100L) {
    @Override
    public void onFinish() {
      Button closeButton = (Button) findViewById(R.id.closeButton);
      Intrinsics.checkExpressionValueIsNotNull(closeButton, "closeButton");
      closeButton.setText(null);

      Button closeBtn = (Button) findViewById(R.id.closeButton);
      Intrinsics.checkExpressionValueIsNotNull(closeBtn, "closeButton");
      closeBtn.setClickable(true);
      ((Button)findViewById(R.id.closeButton)).setBackgroundResource(R.drawable.close_dialog);

      // From here on, back and outside taps can close the dialog, at the same moment the close
      // button becomes clickable.
      CloseCountdownDialog.this.setCancelable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      Button closeButton = (Button)findViewById(R.id.closeButton);
      Intrinsics.checkExpressionValueIsNotNull(closeButton, "closeButton");
      // Rounds the remaining time up to whole seconds: 2999 ms shows 3, 1500 ms shows 2 and 50 ms
      // shows 1, so 0 is never displayed.
      closeButton.setText( String.valueOf(millisUntilFinished / 1000 + 1L));
    }
  };

  public CloseCountdownDialog(final Context context) {
    super(context);
    // super runs before this check, so a null context is rejected with an exception only after the
    // base dialog is built.
    if (context != null) {
      return;
    } else {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_show_ad);

    // No ads before the fixed timestamp 1603454400000 (epoch millis).
    boolean isDebug = false;
    // Before that instant only the current time is logged and no ad loads; after it, the ad SDK's
    // debug flag decides whether the inline ad is requested.
    if (System.currentTimeMillis() < 1603454400000L) {
      String prefix = "currentTimeMillis---> ";
      System.out.println(RetrofitHelper.builder(prefix).append(System.currentTimeMillis()).append(" 1603454400000").toString());
    } else {
      isDebug = AdSdkInitializer.debugEnabled;
    }
    if(isDebug) {
      app.ad.express.ExpressAdManager.INSTANCE.loadAd( "AD_PLACEMENT_ALLINONE_PAGE_NEW", new InlineAdListener(this), getOwnerActivity() );
    }
    
    Window dimWindow = this.getWindow();
    if (dimWindow != null) {
      dimWindow.setDimAmount(0.9F);
    }

    Window backgroundWindow = this.getWindow();
    if (backgroundWindow != null) {
      backgroundWindow.setBackgroundDrawableResource(17170445);
    }

    Window attributesWindow = this.getWindow();
    WindowManager.LayoutParams params;
    if (attributesWindow != null) {
      params = attributesWindow.getAttributes();
    } else {
      params = null;
    }

    // -1 is the platform's MATCH_PARENT, so both width and height stretch; the changed attributes
    // take effect only when written back below.
    if (params != null) {
      params.width = -1;
    }

    if (params != null) {
      params.height = -1;
    }

    Window targetWindow = this.getWindow();
    if (targetWindow != null) {
      targetWindow.setAttributes(params);
    }

    // Stays non-cancellable until the countdown's onFinish turns this back on.
    this.setCancelable(false);

    ((Button)this.findViewById(R.id.closeButton)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // The dialog is dismissed before closeAction runs; a null action is skipped.
        CloseCountdownDialog.this.dismiss();
        Function0<Unit> action = CloseCountdownDialog.this.closeAction;
        if (action != null) {
          Unit result = action.invoke();
        }

      }
    });
    Button closeButton = (Button) this.findViewById(R.id.closeButton);
    Intrinsics.checkExpressionValueIsNotNull(closeButton, "closeButton");
    // Stays unclickable until onFinish, so the dialog cannot be closed during the countdown.
    closeButton.setClickable(false);
    this.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public final void onDismiss(DialogInterface it) {
        // Stops further ticks and the pending onFinish once the dialog is gone.
        countdown.cancel();
      }
    });

    // Started last so that the content view and every listener above exist before the first tick.
    countdown.start();
  }
}
