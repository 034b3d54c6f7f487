package app.util;

import app.cloudconfig.ConfigUtils;
import app.dorbelix.PlayGameListType;

import com.cmcm.cmgame.bean.PlayGameBean;
import com.google.gson.Gson;

import app.api.MacAddressUtils;
import app.api.TaskApi;
import app.api.UserApi;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * Request helpers; the game SDK's recently played list ("LASTPLAY_GAMELIST").
 */
public class ApiRequest {
    /** The last played games, oldest first, at most max of them; never null. */
    public static List<PlayGameBean> getLastPlayList(int max) {
        List<PlayGameBean> list = null;
        try {
            list = new Gson().fromJson(ConfigUtils.getStringConfig("LASTPLAY_GAMELIST", ""), new PlayGameListType().getType());
        } catch (RuntimeException e) {
            list = null;
        }
        List<PlayGameBean> result = new ArrayList<>();
        if (list != null) {
            result.addAll(list.subList(Math.max(0, list.size() - max), list.size()));
        }
        return result;
    }

    /** The day of a time in ms, "yyyy-MM-dd". */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /** Day and time of a time in ms, "yyyy-MM-dd HH:mm". */
    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /** The logged-in user's own info, sent with this device's id. */
    public static Call<ResponseBody> getUserInfo(UserApi api, String token) {
        return api.getSelfInfo(token, MacAddressUtils.getMacAddress());
    }

    /** Claims coins for seconds of game time; deviceId null (bit 4 of defaults) means this device's id. */
    public static Call<ResponseBody> requestGameCoins(TaskApi api, String token, int seconds, String deviceId, int defaults, Object unused) {
        if ((defaults & 4) != 0 || deviceId == null) {
            deviceId = MacAddressUtils.getMacAddress();
        }
        return api.gameCoin(token, seconds, deviceId);
    }
}
