/*
 * Base activity that, on create, gives the status bar a white color with dark icons and fits
 * content to the system windows. It offers a reusable toast and a spinner progress dialog whose
 * showing flag lets hideProgress be called any number of times. onDestroy dismisses any dialog
 * still marked showing and then releases the ImmersionBar instance.
 */
package app.splash;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.torlador.idol.R;

import com.gyf.barlibrary.ImmersionBar;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

    /**
     * Holds the last toast built from a non-null context, and is reused when showToast gets a null
     * context.
     */
    public Toast toast;
    public ProgressDialog progressDialog;
    /**
     * Set by showProgress and cleared by hideProgress, so only the first hide after a show calls
     * dismiss.
     */
    public boolean progressShowing = false;

    public void showToast(Context context, String msg) {

        // Intrinsics throws here, so a null message never reaches the toast or the log.
        if (msg == null)
            Intrinsics.checkNotNullParameter(msg, "msg");

        Toast toast;
        // With a null context and no earlier toast, the message only goes to the log under the tag
        // TToast.
        if (context == null)
            toast = this.toast;
        else
        {
            // Built on the application context with empty text, and kept for reuse; the text and
            // duration are set below.
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            this.toast = toast;
        }


        if (toast != null) {
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(msg);
            toast.show();
        } else {
            Log.i("TToast", "toast msg: " + msg);
        }
    }

    public void showProgress(String message) {
        // Created once per activity and reused, so each call replaces the message of the same
        // dialog.
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this);
            if (progressDialog != null) {
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            }
        }

        if (this.progressDialog != null) {
            progressDialog.setMessage(message);
        }
        if (this.progressDialog != null) {
            // Cancelable means back can close it without hideProgress, and the showing flag then
            // stays true.
            progressDialog.setCancelable(true);
        }
        if (this.progressDialog != null) {
            progressDialog.show();
        }
        progressShowing = true;

    }

    public void hideProgress() {
        if (this.progressDialog != null && progressShowing) {
            if (this.progressDialog != null) {
                progressDialog.dismiss();
            }
            progressShowing = false;
        }


    }

    public void initStatusBar() {

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();


    }


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initStatusBar();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismisses a dialog that is still marked showing before the activity goes away.
        hideProgress();

        ImmersionBar.with(this).destroy();


    }
}
