/*
 * Builds and shows a tip dialog asking the user to grant usage access, with a title, a
 * description, an optional app icon and one action button. The button calls the OnSureListener
 * when one was given and otherwise just closes the dialog. show() rewrites the description and
 * button text on every call and does nothing at all when AppUtils.isDialogDisabled() is true. A
 * non-empty text stored in preferences under "usage_permisssion_desc" replaces the body text.
 */
package ad.init;

import cn.torlador.idol.R;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import ad.init.util.AppUtils;
import ad.init.util.PrefsHelper;
import c.e.a.util.core.ClickUtils;

public class PermissionDialog {

    public Activity activity;
    public Dialog dialog;
    public String title,describe;
    public ImageView iconView;
    public TextView titleView,describeView,downloadButton,contentView;
    public View dialogView;
    public OnSureListener listener;
    /**
     * A null title or description leaves the layout's own text in place.
     */
    public PermissionDialog(Activity activity, String title,String describe,OnSureListener listener) {
        this.activity = activity;
        this.title=title;
        this.describe=describe;
        this.listener=listener;
        initDialog();
    }

    /**
     * Does nothing for a null or finishing activity, and builds the views only while dialog is
     * still null.
     */
    public final void initDialog() {
        if (this.activity == null || this.activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(this.activity, R.style.mdTaskDialog);

            dialogView = this.activity.getLayoutInflater().inflate(R.layout.mdtec_ui_tip_dialog_ll_new,
                    null);
            titleView=dialogView.findViewById(R.id.tv_title);
            describeView=dialogView.findViewById(R.id.tv_describe);
            downloadButton=dialogView.findViewById(R.id.tv_download);
            iconView=dialogView.findViewById(R.id.mdtec_iv_icon);
            if (this.title!=null){
                titleView.setText(this.title);
            }
            if (this.describe!=null){
                describeView.setText(this.describe);
            }

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            // Without a listener the button reads "知道啦" and acts as a close button; show() later
            // replaces the label with "去开启" either way.
            if(listener==null){
                setDownloadText("知道啦");
            }
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onSure();
                    } else {
                        dismiss();
                    }
                }
            });
            contentView=dialogView.findViewById(R.id.tv_content);
            String noticeContent = PrefsHelper.getInstance(activity).getString("usage_permisssion_desc");
            if(!TextUtils.isEmpty(noticeContent)){
                contentView.setText(noticeContent);
            }
        }
    }
    /**
     * Uses cancel(), which also dismisses the dialog.
     */
    public void  dismiss(){
        if(dialog!=null){
            dialog.cancel();
        }
    }
    /**
     * A null text is ignored and the current label stays.
     */
    public void setDownloadText(String text){
        if(text!=null){
            downloadButton.setText(text);
        }
    }
    /**
     * An empty content falls back to the default usage-permission prompt. The icon shown is the
     * host app's own icon from ClickUtils; appLogo only decides whether the icon is visible.
     */
    public void show(String content,String appLogo){
        if (AppUtils.isDialogDisabled()){
            return;
        }
            // Retries the build when construction skipped it.
            if (dialog == null) {
                initDialog();
            }
            if (!TextUtils.isEmpty(content)){
                describeView.setText(content);
            }else {
                describeView.setText("请开启有权查看使用情况权限");
            }
            setDownloadText("去开启");
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            if (!TextUtils.isEmpty(appLogo)){
                Bitmap bitmap = ClickUtils.getAppIconBitmap(activity);
                iconView.setImageBitmap(bitmap);
                iconView.setVisibility(View.VISIBLE);
            }else{
                iconView.setVisibility(View.GONE);
            }

        }

    public interface OnSureListener {
        void onSure();

    }

    /**
     * Adds a cancel callback to OnSureListener; nothing in this class calls onCancel.
     */
    public interface SureCallback extends OnSureListener {
        void onCancel();
    }

}
