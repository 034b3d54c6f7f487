/*
 * Retrofit declarations for coin tasks: doubling coins, fetching a task's coins, step-to-coin
 * exchange, game-time coins, active coin and task lists, the user's coin total and daily check-in.
 * Every call is a form-encoded POST with an Authorization header, and doubleCoin is the only one
 * without a device_id field.
 */
package app.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface TaskApi {
    @FormUrlEncoded
    @POST("/api/task/double-coin?app_id=1")
    Call<ResponseBody> doubleCoin(@Header("Authorization") String token, @Field("coins") int coins);

    @FormUrlEncoded
    @POST("/api/task/fetch-coin?app_id=1")
    Call<ResponseBody> fetchCoin(@Header("Authorization") String token, @Field("task_id") int taskId, @Field("task_type") int taskType, @Field("is_double") int isDouble, @Field("position") Integer position, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/enable-steps-exchange-coins?app_id=1")
    Call<ResponseBody> enableStepsExchangeCoins(@Header("Authorization") String token,
                                   @Field("task_id") int taskId,
                                   @Field("task_type") int type,
                                   @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/task/game-coin?app_id=1")
    Call<ResponseBody> gameCoin(@Header("Authorization") String token,
                   @Field("game_seconds") int seconds,
                   @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/task/get-active-coin-list?app_id=1")
    Call<ResponseBody> getActiveCoinList(@Header("Authorization") String token, @Field("device_id") String deviceId);

    /**
     * taskList posts to /api/task-list and listTasks to /api/task/list; the two paths differ only
     * by the separator, so each method must keep its own path.
     */
    @FormUrlEncoded
    @POST("/api/task-list?app_id=1")
    Call<ResponseBody> taskList(@Header("Authorization") String token, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/task/list?app_id=1")
    Call<ResponseBody> listTasks(@Header("Authorization") String token, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/user/coins?app_id=1")
    Call<ResponseBody> getUserCoins(@Header("Authorization") String token, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/api/user/checkin?app_id=1")
    Call<ResponseBody> checkin(@Header("Authorization") String token, @Field("device_id") String deviceId);
}
