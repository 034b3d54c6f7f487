package ad.init;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * A question with confirm and cancel; confirm tells the listener (when there is one).
 */
public class ConfirmDialog {
    public final Activity activity;
    public String title, message, confirmText = "确定", cancelText = "取消";
    public final OnConfirmListener listener;
    public Dialog dialog;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public ConfirmDialog(Activity activity, String title, String message, OnConfirmListener listener) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    public void setConfirmText(String text) {
        confirmText = text;
    }

    public void setCancelText(String text) {
        cancelText = text;
    }

    public void create() {
        dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) listener.onConfirm();
                    }
                })
                .setNegativeButton(cancelText, null).create();
    }

    /** Shows content as the message; cancelable says whether a touch outside closes it. */
    public void show(String content, boolean cancelable) {
        message = content;
        create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }
}
