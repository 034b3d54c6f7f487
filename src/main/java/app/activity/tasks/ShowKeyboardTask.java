/*
 * Runnable that focuses a given input view and opens the soft keyboard for it, taking the input
 * method service from the view's own context.
 */
package app.activity.tasks;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cmcm.cmgame.activity.PhoneLoginActivity;

public class ShowKeyboardTask implements Runnable {

    public final PhoneLoginActivity activity;

    public final View inputView;

    public ShowKeyboardTask(PhoneLoginActivity mActivity, View view) {
        this.activity = mActivity;
        this.inputView = view;
    }

    @Override
    public void run() {
        final InputMethodManager imm
                = (InputMethodManager) this.inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the service is unavailable, nothing happens, not even focus. Focus comes first
        // because showSoftInput targets the focused view.
        if (imm != null) {
            this.inputView.requestFocus();
            imm.showSoftInput(this.inputView, 0);
        }
    }
}
