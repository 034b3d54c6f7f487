/*
 * Retrofit declarations for idol actions and lookups: dabang with a count, check-in, overall and
 * own contribution, idol info, attention and check-in history. Every call is a form-encoded POST
 * carrying an Authorization header and device_id.
 */
package app.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface IdolApi {
    /**
     * The idol id goes in field "idolid" here and in attentionIdol, but in "idol_id" for the
     * check-in, contribution and history calls and in "id" for getIdolInfo, so the field names
     * must not be swapped between methods.
     */
    @FormUrlEncoded
    @POST("/api/idol/dabang?app_id=1")
    Call<ResponseBody> getDabang(@Header("Authorization") String token, @Field("idolid") String idolId, @Field("count") int count, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/idol/checkin?app_id=1")
    Call<ResponseBody> checkinIdol(@Header("Authorization") String token, @Field("idol_id") String idolId, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/idol/contribution?app_id=1")
    Call<ResponseBody> getContribution(@Header("Authorization") String token, @Field("idol_id") String idolId, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/idol/info?app_id=1")
    Call<ResponseBody> getIdolInfo(@Header("Authorization") String token, @Field("id") String id, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/idol/mycontribution?app_id=1")
    Call<ResponseBody> getMyContribution(@Header("Authorization") String token, @Field("idol_id") String idolId, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/idol/attention?app_id=1")
    Call<ResponseBody> attentionIdol(@Header("Authorization") String token, @Field("idolid") String idolId, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/idol/checkin-history?app_id=1")
    Call<ResponseBody> getCheckinHistory(@Header("Authorization") String token, @Field("idol_id") String idolId, @Field("device_id") String deviceId);
}
