/*
 * Base Retrofit callback that turns a JSON envelope response into a single onData call with the
 * envelope's "data" value. The body is read as text and parsed only when the HTTP status is
 * successful and the text is non-empty. The parsed value reaches the subclass only when "code" is
 * 0. Other codes, parse errors and transport failures end without calling onData.
 */
package app.api;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class DataCallback implements Callback<ResponseBody> {
    public final String requestName;

    public abstract void onData(Object obj);

    /**
     * checkNotNullParameter throws on null, so the throw null after it is not reached.
     */
    public DataCallback(String requestName) {
        if (requestName == null) {
            Intrinsics.checkNotNullParameter(requestName, "requestName");
            throw null;
        }
        this.requestName = requestName;
    }


    /**
     * Only null-checks its arguments; a transport failure produces no onData call and no other
     * signal to the subclass.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
            throw null;
        } else if (throwable == null) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            throw null;
        } else if (this.requestName + " error code: " + throwable.getMessage() == null) {
            // Non-null check on the message text, which is never null
            Intrinsics.checkNotNullParameter(null, "message");
            throw null;
        }
    }
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        String bodyText;
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
            throw null;
        } else if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        } else {
            ResponseBody body = response.body();
            try {
                // A missing body becomes "", which the length test below treats as nothing to
                // parse; body.string() consumes the body, so it is read only once here.
                if (body == null || (bodyText = body.string()) == null) {
                    bodyText = "";
                }
            } catch (IOException e) {
                // An IOException from reading the body escapes as an unchecked throw, since
                // onResponse cannot declare it.
                throw rethrow(e);
            }
            if (this.requestName + " response.code() : " + response.code() + " \n response.message() : " + response.message() + " \n response.body()?.string() : " + bodyText != null) {
                boolean skip = true;
                // Parsing happens only for a 2xx status with non-empty text; for example a 500, or
                // a 200 with an empty body, is dropped silently.
                if (response.isSuccessful() && bodyText.length() > 0) {
                    skip = false;
                }
                if (!skip) {
                    try {
                        JSONObject json = new JSONObject(bodyText);
                        // A missing "code" reads as -1, so an envelope without it is treated like
                        // an error; for example {"code":1,"msg":"x"} returns here without calling
                        // onData.
                        if (json.optInt("code", -1) != 0) {
                            if (json.opt("msg") != null) {
                                Intrinsics.checkNotNullExpressionValue(json.optString("msg"), "jsonObject.optString(\"msg\")");
                            }
                            return;
                        }
                        Object data = json.opt("data");
                        // An absent "data" key makes opt return null, and this check then throws;
                        // the catch below swallows it, so onData is skipped.
                        Intrinsics.checkNotNullExpressionValue(data, "jsonObject.opt(\"data\")");
                        onData(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Intrinsics.checkNotNullParameter(null, "message");
                throw null;
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
