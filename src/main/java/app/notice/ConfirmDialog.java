/*
 * A two-button confirmation dialog that shows a fixed text. onCreate inflates dialog_confirm, puts
 * the content into noticeContent and attaches ButtonClickListener instances for close, confirm and
 * cancel. Callers set onConfirm and onCancel after construction; either may stay null, and then
 * its button only dismisses.
 */
package app.notice;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.dialog.BaseDialog;

import cn.torlador.idol.R;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class ConfirmDialog extends BaseDialog {

  public final String content;
  /**
   * Public and mutable, and read when a button is clicked, so a value assigned after the dialog is
   * shown still takes effect.
   */
  public Function0<Unit> onCancel;
  public Function0<Unit> onConfirm;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_confirm);
    Window window = getWindow();
    if ((window != null)) {
      // A transparent window background removes the default dialog background, so only the
      // inflated layout is drawn.
      window.setBackgroundDrawableResource(android.R.color.transparent);
    }
    // Cancelling with the back key dismisses without running onCancel, because only the cancel
    // button calls it.
    setCancelable(true);
    TextView noticeContent = (TextView) findViewById(R.id.noticeContent);
    Intrinsics.checkExpressionValueIsNotNull(noticeContent, "noticeContent");
    noticeContent.setText(content);
    ((ImageView) findViewById(R.id.closeImageView))
        .setOnClickListener(new ButtonClickListener(0, this));
    ((TextView) findViewById(R.id.ensureBtn)).setOnClickListener(new ButtonClickListener(1, this));
    ((TextView) findViewById(R.id.cancelBtn)).setOnClickListener(new ButtonClickListener(2, this));
  }

  public ConfirmDialog(Context context, String str) {
    super(context);
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    if (str == null) {
      Intrinsics.checkNotNullParameter(null, "content");
      throw null;
    }
    this.content = str;
  }
}
