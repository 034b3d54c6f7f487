/*
 * A one-button notice dialog. onCreate inflates dialog_single_button, shows the content text and
 * wires ensureBtn to run onConfirm, if set, and then dismiss. It has no close image or cancel
 * button, so ensureBtn is the only way to run code on exit.
 */
package app.notice;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.ui.dialog.BaseDialog;

import cn.torlador.idol.R;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class SingleButtonDialog extends BaseDialog {

  public final String content;
  /**
   * Read when the button is clicked, so it can be assigned any time before that; null means the
   * button just dismisses.
   */
  public Function0<Unit> onConfirm;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_single_button);
    Window window = getWindow();
    if ((window != null)) {
      window.setBackgroundDrawableResource(android.R.color.transparent);
    }
    // Cancelling with the back key dismisses without calling onConfirm.
    setCancelable(true);
    TextView noticeContent = (TextView) findViewById(R.id.noticeContent);
    Intrinsics.checkExpressionValueIsNotNull(noticeContent, "noticeContent");
    noticeContent.setText(content);
    ((TextView) findViewById(R.id.ensureBtn)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // Copied to a local first, so the value that passes the null check is the one invoked.
        Function0<Unit> function0 = onConfirm;
        if (function0 != null) {
          function0.invoke();
        }
        dismiss();
      }
    });
  }

  public SingleButtonDialog(Context context, String str) {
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
