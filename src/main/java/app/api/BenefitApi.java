/*
 * Retrofit declaration of one form-encoded POST that fetches benefit information for a benefit id,
 * sending an Authorization header and device id.
 */
package app.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface BenefitApi {
    @FormUrlEncoded
    @POST("/api/benefit/info?app_id=1")
    Call<ResponseBody> getBenefitInfo(@Header("Authorization") String token, @Field("benift_id") int benefitId, @Field("device_id") String deviceId);
}
