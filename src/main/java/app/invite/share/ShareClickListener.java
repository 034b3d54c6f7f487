/*
 * A click handler shared by ShareDialog's two share views. A which of 0 runs the dialog's
 * onWechatShare action and a which of 1 runs onFriendsShare, and each then dismisses the dialog.
 * The dialog is held as Object and cast on every click.
 */
package app.invite.share;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareClickListener implements View.OnClickListener {
    public final Object dialog;
    public final int which;

    @Override
    public final void onClick(View view) {
        Unit unit;
        // Any other which value throws a NullPointerException before anything runs, and the dialog
        // stays open.
        int i = this.which;
        if (i != 0) {
            if (i == 1) {
                Function0<Unit> function0 = ((ShareDialog) this.dialog).onFriendsShare;
                // A missing action is skipped, but the dialog is still dismissed.
                if (function0 != null) {
                    unit = function0.invoke();
                }
                ((ShareDialog) this.dialog).dismiss();
                return;
            }
            throw null;
        }
        Function0<Unit> function02 = ((ShareDialog) this.dialog).onWechatShare;
        if (function02 != null) {
            unit = function02.invoke();
        }
        ((ShareDialog) this.dialog).dismiss();
    }

    public ShareClickListener(int i, Object obj) {
        this.which = i;
        this.dialog = obj;
    }
}
