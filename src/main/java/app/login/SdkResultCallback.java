/*
 * Result callback for the ad SDK start; it ignores both success and failure.
 */
package app.login;

import ad.init.ResultCallback;

public final class SdkResultCallback implements ResultCallback<Object> {

    @Override
    public void onFailure(String s) {
    }

    @Override
    public void onSuccess(String s) {
    }
}
