/*
 * Retrofit declarations for shared endpoints: paged month and year idol indexes, common and ad
 * configuration, an upload token for a file path, and idol search. Each call sends form fields
 * including device_id, and only searchIdols adds an Authorization header.
 */
package app.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface CommonApi {
    /**
     * The page number goes in form field "p"; getYearIndex below pages the same way.
     */
    @FormUrlEncoded
    @POST("/api/common/idolmonthindex?app_id=1")
    Call<ResponseBody> getMonthIndex(@Field("p") int page, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/common/commonconfig?app_id=1")
    Call<ResponseBody> getCommonConfig(@Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/common/uploadtoken?app_id=1")
    Call<ResponseBody> getUploadToken(@Field("file_path") String filePath, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/common/idolsearch?app_id=1")
    Call<ResponseBody> searchIdols(@Header("Authorization") String token,
                      @Field("searchtxt") String text,
                      @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/common/idolyearindex?app_id=1")
    Call<ResponseBody> getYearIndex(@Field("p") int page, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/common/adconfig?app_id=1")
    Call<ResponseBody> getAdConfig(@Field("device_id") String deviceId);
}
