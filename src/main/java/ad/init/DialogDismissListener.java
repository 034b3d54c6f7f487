package ad.init;

import android.content.DialogInterface;

/**
 * Closing the notice in any way counts as its cancel.
 */
public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final ErrorDialog dialog;

    public DialogDismissListener(ErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        dialog.callback.onNegative();
    }
}
