/*
 * Retrofit declarations for sign-in and account binding: sending a verification code, phone login
 * with a code, token-based phone login, Weixin auth, binding Weixin or a phone to an account, and
 * checking login status. The two GET calls pass their values as query parameters, while the POST
 * calls send form fields.
 */
package app.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {
    @GET("/api/message/send-code?app_id=1")
    Call<ResponseBody> sendCode(@Query("phone") String phone, @Query("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/user/bound-weixin?app_id=1")
    Call<ResponseBody> bindWeixin(@Header("Authorization") String token,
                     @Field("code") String code,
                     @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/user/login?app_id=1")
    Call<ResponseBody> login(@Field("phone") String phone,
                @Field("code") String code,
                @Field("code_sign") String codeSign,
                @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/user/bound-phone?app_id=1")
    Call<ResponseBody> bindPhone(@Header("Authorization") String token,
                    @Field("phone") String phone,
                    @Field("code") String code,
                    @Field("code_sign") String codeSign,
                    @Field("device_id") String deviceId);

    /**
     * Among these calls only bindWeixin, bindPhone and checkLoginStatus send an Authorization
     * header; phoneLogin passes its token as the form field "token" instead.
     */
    @FormUrlEncoded
    @POST("/api/check-login-status?app_id=1")
    Call<ResponseBody> checkLoginStatus(@Header("Authorization") String token, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/phone/login?app_id=1")
    Call<ResponseBody> phoneLogin(@Field("token") String token, @Field("device_id") String deviceId);

    @GET("/api/auth/weixin?app_id=1")
    Call<ResponseBody> weixinAuth(@Query("code") String code, @Query("device_id") String deviceId);
}
