/*
 * Runnable that turns a login failure into a short toast. No network takes priority, then two
 * server error codes map to verify-code messages, and anything else gets the generic
 * request-failure text.
 */
package app.activity.tasks;

import android.widget.Toast;

import app.dorbelix.StringIds;
import app.cloudconfig.ConfigUtils;
import c.e.a.util.core.AppContext;

import com.cmcm.cmgame.activity.PhoneLoginActivity;

// 显示登录结果
public class ShowLoginErrorTask implements Runnable {

    public final PhoneLoginActivity activity;
    public final int errorCode;

    public ShowLoginErrorTask(PhoneLoginActivity activity, int errorCode) {
        this.activity = activity;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        final int errorStringId;
        // Connectivity is checked first, so while offline the toast says no network whatever
        // errorCode holds; for example, errorCode 4901003 still yields the no-network message.
        if (!ConfigUtils.isNetworkConnected(AppContext.context)) {
            // 网络异常
            errorStringId = StringIds.cmgame_sdk_fail_no_network;
        } else if (this.errorCode == 4901003) {
            // 验证码错误
            errorStringId = StringIds.cmgame_sdk_bind_phone_verify_code_error;
        } else if (this.errorCode == 4901002) {
            // 验证码无效
            errorStringId = StringIds.cmgame_sdk_bind_phone_verify_code_invalid;
        } else {
            // 其它异常
            errorStringId = StringIds.cmgame_sdk_fail_request;
        }
        // The string is resolved through the activity, but the toast is shown with the application
        // context.
        final String error = this.activity.getString(errorStringId);
        Toast.makeText(AppContext.context, error, Toast.LENGTH_SHORT).show();
    }
}
