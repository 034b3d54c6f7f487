/*
 * Retrofit declarations for union membership: paged outgoing and incoming lists, join, exit,
 * creating a union with a title, description and cover, keyword search, and union info. Every call
 * is a form-encoded POST carrying an Authorization header and device_id.
 */
package app.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UnionApi {
    /**
     * The page number is passed in field "p", the same name CommonApi uses for its idol indexes;
     * listIncoming pages the same way.
     */
    @FormUrlEncoded
    @POST("/api/union/outcoming?app_id=1")
    Call<ResponseBody> listOutcoming(@Header("Authorization") String token, @Field("p") int page, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/union/exit?app_id=1")
    Call<ResponseBody> exitUnion(@Header("Authorization") String token, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/union/join?app_id=1")
    Call<ResponseBody> joinUnion(@Header("Authorization") String token, @Field("union_id") String unionId, @Field("device_id") String deviceId);

    /**
     * cover is sent as a plain string form field; the request carries no file data.
     */
    @FormUrlEncoded
    @POST("/api/union/create?app_id=1")
    Call<ResponseBody> createUnion(@Header("Authorization") String token,
                      @Field("title") String title,
                      @Field("description") String description,
                      @Field("cover") String cover,
                      @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/union/incoming?app_id=1")
    Call<ResponseBody> listIncoming(@Header("Authorization") String token, @Field("p") int page, @Field("device_id") String deviceId);

    /**
     * The keyword goes in "searchtxt", the same field name that the idol search uses.
     */
    @FormUrlEncoded
    @POST("/api/union/search?app_id=1")
    Call<ResponseBody> searchUnions(@Header("Authorization") String token,
                       @Field("searchtxt") String keyword,
                       @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/union/info?app_id=1")
    Call<ResponseBody> getUnionInfo(@Header("Authorization") String token, @Field("union_id") String unionId, @Field("device_id") String deviceId);
}
