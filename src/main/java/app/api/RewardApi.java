/*
 * Retrofit declaration of a single form-encoded POST that claims a reward, sending an
 * Authorization header and device id.
 */
package app.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface RewardApi {
    @FormUrlEncoded
    @POST("/api/midong/reward?app_id=1")
    Call<ResponseBody> reward(@Header("Authorization") String token, @Field("device_id") String deviceId);
}
