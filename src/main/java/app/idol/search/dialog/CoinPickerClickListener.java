/*
 * Dispatches every click in the coin picker dialog using an integer action chosen when the
 * listener is created. Actions 1 to 6 clear all amount highlights, highlight one option and store
 * its amount in the dialog's selectedAmount. Action 7 passes the stored amount to the dialog's
 * callback and closes it. Action 0 only closes. The target is always cast to CoinPickerDialog.
 */
package app.idol.search.dialog;

import kotlin.jvm.functions.Function1;

import android.view.View;
import android.widget.TextView;

import app.util.SessionState;

import cn.torlador.idol.R;

public final class CoinPickerClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public CoinPickerClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Action codes match the order in which CoinPickerDialog.onCreate attaches listeners: 0
        // close, then 20, 100, 500, 1000, 5000, all, and 7 confirm.
        switch (this.action) {
            default: {
                // Any other action code ends in a NullPointerException.
                throw null;
            }
            case 7: {
                CoinPickerDialog dialog = (CoinPickerDialog)this.target;
                // When no callback is set, confirming just dismisses without reporting an amount.
                Function1 callback = dialog.onAmountSelected;
                if (callback != null) {
                    callback.invoke(dialog.selectedAmount);
                }
                ((CoinPickerDialog)this.target).dismiss();
                return;
            }
            // The "all" option reads SessionState.userStatus at the moment of the click, so a
            // later change to that value is not reflected until it is tapped again.
            case 6: {
                CoinPickerDialog.resetDenotaBackgrounds((CoinPickerDialog)this.target);
                view = (TextView)((CoinPickerDialog)this.target).findViewById(R.id.denotaall);
                view.setBackgroundResource(R.drawable.bg_coin_option_selected);
                ((CoinPickerDialog)this.target).selectedAmount = SessionState.userStatus;
                return;
            }
            case 5: {
                CoinPickerDialog.resetDenotaBackgrounds((CoinPickerDialog)this.target);
                view = (TextView)((CoinPickerDialog)this.target).findViewById(R.id.denota5000);
                view.setBackgroundResource(R.drawable.bg_coin_option_selected);
                ((CoinPickerDialog)this.target).selectedAmount = 5000;
                return;
            }
            case 4: {
                CoinPickerDialog.resetDenotaBackgrounds((CoinPickerDialog)this.target);
                view = (TextView)((CoinPickerDialog)this.target).findViewById(R.id.denota1000);
                view.setBackgroundResource(R.drawable.bg_coin_option_selected);
                ((CoinPickerDialog)this.target).selectedAmount = 1000;
                return;
            }
            case 3: {
                CoinPickerDialog.resetDenotaBackgrounds((CoinPickerDialog)this.target);
                view = (TextView)((CoinPickerDialog)this.target).findViewById(R.id.denota500);
                view.setBackgroundResource(R.drawable.bg_coin_option_selected);
                ((CoinPickerDialog)this.target).selectedAmount = 500;
                return;
            }
            case 2: {
                CoinPickerDialog.resetDenotaBackgrounds((CoinPickerDialog)this.target);
                view = (TextView)((CoinPickerDialog)this.target).findViewById(R.id.denota100);
                view.setBackgroundResource(R.drawable.bg_coin_option_selected);
                ((CoinPickerDialog)this.target).selectedAmount = 100;
                return;
            }
            case 1: {
                CoinPickerDialog.resetDenotaBackgrounds((CoinPickerDialog)this.target);
                view = (TextView)((CoinPickerDialog)this.target).findViewById(R.id.denota20);
                view.setBackgroundResource(R.drawable.bg_coin_option_selected);
                ((CoinPickerDialog)this.target).selectedAmount = 20;
                return;
            }
            // Case 0 falls out of the switch to the dismiss below, closing the dialog without
            // invoking the callback.
            case 0: 
        }
        ((CoinPickerDialog)this.target).dismiss();
    }
}
