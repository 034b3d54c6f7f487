package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.torlador.idol.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A message with one button. The button runs onConfirm when one is set, else closes the dialog.
 */
public class MessageDialog extends BaseDialog {
    public final String message;
    public final String buttonText;
    public Function0<Unit> onConfirm;
    public TextView messageView;
    public TextView confirmButton;

    public MessageDialog(Context context, String message, String buttonText) {
        super(context);
        this.message = message;
        this.buttonText = buttonText;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_message);
        messageView = findViewById(R.id.messageTextView);
        confirmButton = findViewById(R.id.confirmButton);
        messageView.setText(message);
        confirmButton.setText(buttonText);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onConfirm != null) {
                    onConfirm.invoke();
                } else {
                    dismiss();
                }
            }
        });
    }
}
