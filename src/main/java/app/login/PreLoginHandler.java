/*
 * Pre-login callback that ignores both outcomes, so success or failure changes no app state.
 */
package app.login;

import com.mobile.auth.gatewayauth.PreLoginResultListener;

/**
 * 预登录回调
 */
public final class PreLoginHandler implements PreLoginResultListener {

    @Override
    public void onTokenSuccess(String vendor) {
    }

    @Override
    public void onTokenFailed(String vendor, String ret) {
    }
}
