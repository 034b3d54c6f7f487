// Stand-in for the one-key (carrier) login SDK, a sign-in service no registry serves: only the members the app calls.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
