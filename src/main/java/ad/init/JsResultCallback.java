package ad.init;

import android.webkit.ValueCallback;

import com.drabevia.sdk.mduisdk.CplWebViewActivity;

import ad.init.util.Logger;

public class JsResultCallback implements ValueCallback<String> {
    public final CplWebViewActivity activity;

    public JsResultCallback(CplWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String value) {
        Logger.log("dev", "tellWebRefresh:" + value, 'i');
    }
}
