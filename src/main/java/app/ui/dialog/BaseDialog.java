package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's dialogs. Built on an Activity, it records that Activity as its owner, so the
 * dialogs can hand getOwnerActivity() to the ad managers.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }
}
