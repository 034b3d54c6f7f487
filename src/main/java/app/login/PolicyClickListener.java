/*
 * One click handler class serves all four controls of the policy dialog and picks its action from
 * the index it was built with: open the service terms, open the privacy policy, warn on cancel, or
 * record consent and close. Every branch also reports an analytics event under PolicyPage, with a
 * label that names the control. The owner must be the PolicyDialog that created the listener,
 * because each branch casts it back to get its context or to dismiss it.
 */
package app.login;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.util.PhotoPickIntent;

import cn.torlador.idol.modules.me.PrivacyPolicyActivity;
import cn.torlador.idol.modules.me.ServiceActivity;

import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

// 协议弹窗中用户协议、隐私政策、取消按钮、确定按钮的点击回调
public final class PolicyClickListener implements View.OnClickListener {

    /**
     * Runs from 0 to 3, matching the order in which PolicyDialog wires the service text, privacy
     * text, cancel button and confirm button.
     */
    public final int index;

    public final Object owner;

    public PolicyClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                Context context = ((PolicyDialog) owner).getContext();
                Context context1 = ((PolicyDialog) owner).getContext();
                context.startActivity(new PhotoPickIntent(context1, ServiceActivity.class));

                Context context2 = ((PolicyDialog) owner).getContext();
                if (context2 != null) {
                    MobclickAgent.onEvent(context2, "PolicyPage", "ServiceTextClicked");
                }
                break;
            case 1:
                Context context3 = ((PolicyDialog) owner).getContext();
                Context intentContext = ((PolicyDialog) owner).getContext();
                context3.startActivity(new PhotoPickIntent(intentContext, PrivacyPolicyActivity.class));

                Context context4 = ((PolicyDialog) owner).getContext();
                if (context4 != null) {
                    MobclickAgent.onEvent(context4, "PolicyPage", "PrivacyTextClicked");
                }
                break;
            case 2:
                // Cancel only shows a toast and does not dismiss, and the dialog is not
                // cancelable, so it stays on screen until confirm is pressed.
                Toast.makeText(((PolicyDialog) owner).getContext(), "请您同意授权，否则无法使用冲鸭爱豆功能", Toast.LENGTH_LONG).show();

                Context context5 = ((PolicyDialog) owner).getContext();
                if (context5 != null) {
                    MobclickAgent.onEvent(context5, "PolicyPage", "CancelButtonClicked");
                }
                break;
            case 3:
                MMKV mKV = MMKV.defaultMMKV();
                // This is the only branch that records consent; the flag goes to the default MMKV
                // store, so it persists across launches.
                mKV.putBoolean("MMKV_HAS_AGREED_POLICY", true);

                PolicyDialog policyDialog4 = (PolicyDialog) owner;
                policyDialog4.dismiss();

                Context context6 = ((PolicyDialog) owner).getContext();
                if (context6 != null) {
                    MobclickAgent.onEvent(context6, "PolicyPage", "ConfirmButtonClicked");
                }
                break;
            default:
                throw null;
        }
    }
}
