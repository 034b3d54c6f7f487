/*
 * Modal dialog offering the service terms and privacy policy links with cancel and confirm
 * buttons. Each control gets a PolicyClickListener whose index picks its action. The dialog logs a
 * page-view analytics event each time it starts, and it cannot be closed with back or an outside
 * tap, so confirm is the only way to dismiss it.
 */
package app.login;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.ui.dialog.BaseDialog;

import cn.torlador.idol.R;

import com.umeng.analytics.MobclickAgent;

/**
 * 用户协议和隐私政策弹窗
 */
public final class PolicyDialog extends BaseDialog {

    public PolicyDialog(Context context) {
        super(context);
    }

    @Override
    public void onStart() {
        super.onStart();

        Context context = getContext();
        if (context != null) {
            // onStart runs on every show, so this event counts each display, not just creation.
            MobclickAgent.onEvent(context, "PolicyPage", "PageViewed");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_policy);

        final Window window = getWindow();
        if (null != window) {
            // Clears the default window background so only the layout itself is drawn.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        setCancelable(false);

        // 设置【用户协议】文案可点击回调
        final TextView serviceTextView = findViewById(R.id.serviceTextView);
        serviceTextView.setOnClickListener(new PolicyClickListener(0, this));


        // 设置【隐私政策】文案可点击回调
        final TextView privacyTextView = findViewById(R.id.privacyTextView);
        privacyTextView.setOnClickListener(new PolicyClickListener(1, this));

        // 取消按钮点击回调
        final Button cancelButton = findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new PolicyClickListener(2, this));

        // 确定按钮点击回调
        final Button confirmButton = findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(new PolicyClickListener(3, this));
    }

}
