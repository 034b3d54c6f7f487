/*
 * Retrofit callback that reads a JSON envelope and reports each outcome through either onData with
 * the "data" value or onFallback. onFallback runs on transport failure, a non-2xx status, an empty
 * body, a nonzero or missing "code", an absent "data", and any exception while parsing. An
 * IOException while reading the body is rethrown, so that path reaches neither method. If onData
 * itself throws, onFallback runs after it.
 */
package app.api;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class FallbackCallback implements Callback<ResponseBody> {
    public abstract void onData(Object obj);

    public abstract void onFallback();

    /**
     * requestName is checked for null but not stored.
     */
    public FallbackCallback(String requestName) {
        if (requestName == null) {
            Intrinsics.checkNotNullParameter(requestName, "requestName");
            throw null;
        }

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
            throw null;
        } else if (throwable == null) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            throw null;
        }
        // Any transport failure maps straight to onFallback.
        onFallback();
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
                if (body == null || (bodyText = body.string()) == null) {
                    bodyText = "";
                }
            } catch (IOException e) {
                throw rethrow(e);
            }
            boolean skip = true;
            if (response.isSuccessful() && bodyText.length() > 0) {
                skip = false;
            }
            if (!skip) {
                try {
                    JSONObject json = new JSONObject(bodyText);
                    // A missing "code" reads as -1 and falls back; for example {"code":401} calls
                    // onFallback once and never onData.
                    if (json.optInt("code", -1) != 0) {
                        onFallback();
                        if (json.opt("msg") != null) {
                            Intrinsics.checkNotNullExpressionValue(json.optString("msg"), "jsonObject.optString(\"msg\")");
                        }
                    } else {
                        Object data = json.opt("data");
                        // An explicit JSON null arrives as JSONObject.NULL and still goes to
                        // onData; only an absent key falls back.
                        if (data != null) {
                            onData(data);
                        } else {
                            onFallback();
                        }
                    }
                } catch (Exception e) {
                    // Also reached when onData throws, so a subclass may see onData followed by
                    // onFallback.
                    onFallback();
                    e.printStackTrace();
                }
            } else {
                onFallback();
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
