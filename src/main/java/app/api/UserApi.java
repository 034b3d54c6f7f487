/*
 * Retrofit declarations for user actions: a tiger draw, ad status by market id and version code,
 * the user's own info, and a share award for an invitation code.
 */
package app.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UserApi {
    /**
     * This path and getAdStatus lack the app_id=1 query that the other calls here carry;
     * getAdStatus also sends no Authorization header.
     */
    @FormUrlEncoded
    @POST("/api/user/tiger-draw")
    Call<ResponseBody> tigerDraw(@Header("Authorization") String token, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/common/adstatus")
    Call<ResponseBody> getAdStatus(@Field("appmarketid") String appMarketId, @Field("versioncode") String versionCode, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/user/self-info?app_id=1")
    Call<ResponseBody> getSelfInfo(@Header("Authorization") String token, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/user/shareaward?app_id=1")
    Call<ResponseBody> shareAward(@Header("Authorization") String token, @Field("invitation_code") String code, @Field("device_id") String deviceId);
}
