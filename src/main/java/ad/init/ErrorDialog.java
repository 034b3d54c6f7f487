package ad.init;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * A notice with a confirm and an optional cancel button.
 */
public class ErrorDialog {
    public final Activity activity;
    public final String title, message;
    public final Callback callback;
    public Dialog alertDialog;

    public interface Callback {
        void onPositive();

        void onNegative();
    }

    public ErrorDialog(Activity activity, String title, String message, Callback callback) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.callback = callback;
    }

    public void createDialog() {
        alertDialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onPositive();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onNegative();
                    }
                }).create();
    }

    public void setPositiveText(String text) {
        Button button = ((AlertDialog) alertDialog).getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null) button.setText(text);
    }

    /** null hides the cancel button. */
    public void setNegativeText(String text) {
        Button button = ((AlertDialog) alertDialog).getButton(DialogInterface.BUTTON_NEGATIVE);
        if (button == null) return;
        if (text == null) button.setVisibility(android.view.View.GONE);
        else button.setText(text);
    }
}
