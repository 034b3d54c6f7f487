/*
 * Shows a dialog for choosing how many coins to use. The options are fixed amounts plus an "all"
 * option, and the current balance comes from SessionState.userStatus. Each view gets a
 * CoinPickerClickListener with its own action code. Those listeners update selectedAmount and the
 * option backgrounds, and on confirm hand the amount to onAmountSelected.
 */
package app.idol.search.dialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.SessionState;
import app.ui.dialog.BaseDialog;

import cn.torlador.idol.R;

import kotlin.Unit;

public final class CoinPickerDialog
extends BaseDialog {
    /**
     * Set by the caller before confirm is tapped. It receives selectedAmount.
     */
    public Function1<? super Integer, Unit> onAmountSelected;
    /**
     * Starts at 20, so confirming without tapping any option reports 20.
     */
    public int selectedAmount = 20;

    public CoinPickerDialog(Context context) {
        super(context);
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    /**
     * Resets all six amount options to the unselected background. Listeners call this before
     * highlighting one, which keeps at most one option highlighted.
     */
    public static final void resetDenotaBackgrounds(CoinPickerDialog coinPickerDialog) {
        ((TextView)coinPickerDialog.findViewById(R.id.denota20)).setBackgroundResource(R.drawable.bg_coin_option);
        ((TextView)coinPickerDialog.findViewById(R.id.denota100)).setBackgroundResource(R.drawable.bg_coin_option);
        ((TextView)coinPickerDialog.findViewById(R.id.denota500)).setBackgroundResource(R.drawable.bg_coin_option);
        ((TextView)coinPickerDialog.findViewById(R.id.denota1000)).setBackgroundResource(R.drawable.bg_coin_option);
        ((TextView)coinPickerDialog.findViewById(R.id.denota5000)).setBackgroundResource(R.drawable.bg_coin_option);
        ((TextView)coinPickerDialog.findViewById(R.id.denotaall)).setBackgroundResource(R.drawable.bg_coin_option);
    }

    /**
     * Content must be set before the findViewById calls below, or they return null.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.dialog_select_coin);
        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(17170445);
        }
        // Cancelable, so the dialog can also be left without choosing, and the callback is then
        // not invoked.
        this.setCancelable(true);
        TextView coinCount = (TextView)this.findViewById(R.id.coinCount);
        Intrinsics.checkExpressionValueIsNotNull(coinCount, "coinCount");
        // Shows the balance as text. The action codes 0 to 7 assigned next must stay in step with
        // the switch in CoinPickerClickListener.
        coinCount.setText(String.valueOf(SessionState.userStatus));
        ((ImageView)this.findViewById(R.id.closeImageView)).setOnClickListener(new CoinPickerClickListener(0, this));
        ((TextView)this.findViewById(R.id.denota20)).setOnClickListener(new CoinPickerClickListener(1, this));
        ((TextView)this.findViewById(R.id.denota100)).setOnClickListener(new CoinPickerClickListener(2, this));
        ((TextView)this.findViewById(R.id.denota500)).setOnClickListener(new CoinPickerClickListener(3, this));
        ((TextView)this.findViewById(R.id.denota1000)).setOnClickListener(new CoinPickerClickListener(4, this));
        ((TextView)this.findViewById(R.id.denota5000)).setOnClickListener(new CoinPickerClickListener(5, this));
        ((TextView)this.findViewById(R.id.denotaall)).setOnClickListener(new CoinPickerClickListener(6, this));
        ((TextView)this.findViewById(R.id.ensureBtn)).setOnClickListener(new CoinPickerClickListener(7, this));
    }
}
