/*
 * Serves all three ConfirmDialog buttons with one listener class and picks the behavior by action
 * code. Code 0 only dismisses, 1 runs onConfirm and 2 runs onCancel, and each of the last two then
 * dismisses.
 */
package app.notice;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ButtonClickListener implements View.OnClickListener {

  public final int action;

  /**
   * Typed as Object but cast to ConfirmDialog on every click, so any other object fails with
   * ClassCastException.
   */
  public final Object dialog;

  public ButtonClickListener(int i, Object obj) {
    this.action = i;
    this.dialog = obj;
  }

  @Override public final void onClick(View view) {
    switch (this.action) {
      case 0:
        ((ConfirmDialog) this.dialog).dismiss();
        return;
      case 1: {
        // The callback runs before dismiss, and a null callback goes straight to dismissing.
        Function0<Unit> function0 = ((ConfirmDialog) this.dialog).onConfirm;
        if (function0 != null) {
          function0.invoke();
        }
        ((ConfirmDialog) this.dialog).dismiss();
        return;
      }
      case 2: {
        Function0<Unit> function0 = ((ConfirmDialog) this.dialog).onCancel;
        if (function0 != null) {
          function0.invoke();
        }
        ((ConfirmDialog) this.dialog).dismiss();
        return;
      }
      default:
        // Any other code ends in a NullPointerException from throw null.
        throw null;
    }
  }
}
