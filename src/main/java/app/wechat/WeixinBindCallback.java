/*
 * Retrofit callback for a WeChat account bind request that reports the outcome as a toast on the
 * WXEntryActivity it was created with. Network failures and every server reply other than a
 * success reply end in a failure toast. The success toast appears only for an HTTP success with a
 * JSON body whose code field is 0.
 */
package app.wechat;

import android.widget.Toast;

import cn.torlador.idol.wxapi.WXEntryActivity;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public final class WeixinBindCallback implements Callback<ResponseBody> {

    public final WXEntryActivity activity;

    /**
     * Transport errors such as a lost connection arrive here rather than in onResponse, and only
     * produce the failure toast.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
            throw null;
        } else if (throwable == null) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            throw null;
        } else {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("error code: ").append(throwable.getMessage());
            Toast.makeText(this.activity, "微信绑定失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
            throw null;
        } else if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        } else {
            ResponseBody body = response.body();
            String bodyText;
            if (body != null) {
                String text;
                try {
                    // string() consumes the body, so it is read once here; a read error is treated
                    // like an empty body.
                    text = body.string();
                } catch (java.io.IOException e) {
                    text = null;
                }
                bodyText = text != null ? text : "";
            } else {
                bodyText = "";
            }

            String responseStr = bodyText;
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("weixinBind response.code() : ").append(response.raw().code());
            logBuilder.append(" \n response.message() : ").append(response.raw().message());
            logBuilder.append(" \n response.body()?.string() : ").append(responseStr);
            // Example: HTTP 200 with {"code":0} shows success. {"code":3}, a body without code
            // (which defaults to -1), invalid JSON or an HTTP error status all reach the failure
            // toast below.
            if (response.isSuccessful() && responseStr.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    if (jsonObject.optInt("code", -1) == 0) {
                        Toast.makeText(this.activity, "微信绑定成功", Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Shared end point for every path that did not return after the success toast.
            Toast.makeText(this.activity, "绑定失败，该微信号已注册", Toast.LENGTH_LONG).show();
        }
    }

    public WeixinBindCallback(WXEntryActivity activity) {
        this.activity = activity;
    }
}
