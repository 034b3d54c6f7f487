package app.wechat;

import android.widget.Toast;

import cn.torlador.idol.wxapi.WXEntryActivity;

import e.l.b.Intrinsics;

import f.ResponseBody;

import i.Call;
import i.Callback;
import i.Response;

import org.json.JSONObject;

public final class WeixinBindCallback implements Callback<ResponseBody> {

    public final WXEntryActivity activity;

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        if (call == null) {
            Intrinsics.throwParameterIsNullException("call");
            throw null;
        } else if (throwable == null) {
            Intrinsics.throwParameterIsNullException("throwable");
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
            Intrinsics.throwParameterIsNullException("call");
            throw null;
        } else if (response == null) {
            Intrinsics.throwParameterIsNullException("response");
            throw null;
        } else {
            ResponseBody body = (ResponseBody) response.body;
            String bodyText;
            if (body != null) {
                // The body is read once into a string, then reused for the log and the parse.
                String text = body.string();
                bodyText = text != null ? text : "";
            } else {
                bodyText = "";
            }

            String responseStr = bodyText;
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("weixinBind response.code() : ").append(response.rawResponse.code);
            logBuilder.append(" \n response.message() : ").append(response.rawResponse.message);
            logBuilder.append(" \n response.body()?.string() : ").append(responseStr);
            // Binding counts as done only with an HTTP success, a non-empty body and a JSON "code"
            // of 0. A missing code defaults to -1, which counts as failure.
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

            // Every other outcome ends here, including HTTP errors, empty bodies, malformed JSON
            // and nonzero codes. That includes the caught exception.
            Toast.makeText(this.activity, "绑定失败，该微信号已注册", Toast.LENGTH_LONG).show();
        }
    }

    public WeixinBindCallback(WXEntryActivity activity) {
        this.activity = activity;
    }
}
