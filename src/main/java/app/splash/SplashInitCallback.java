/*
 * Handles the init reply. Gson turns the user_info, union_info and idol_info objects into
 * UserInfo, UnionInfo and IdolInfoData, which are stored in SessionState. After that, and only if
 * READ_PHONE_STATE is granted, it reads a device id and starts the ad SDK with the current user's
 * id. The SDK's success or failure is logged through AdInitListener.
 */
package app.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import app.api.DataCallback;
import app.idol.detail.IdolInfoData;
import app.util.DeviceIdUtils;
import app.util.SessionState;
import app.util.UnionInfo;
import app.util.UserInfo;

import com.google.gson.Gson;
import ad.init.AdSdk;
import ad.init.ResultCallback;

import cn.torlador.idol.SplashActivity;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * 初始化SDK
 * 应用变量初始化更新
 *
 */

@Metadata
public final class SplashInitCallback extends DataCallback {


    public final SplashActivity activity;

    public SplashInitCallback(SplashActivity activity, String callName) {
        super(callName);
        this.activity = activity;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onData( Object data) {
        if (data == null) {
            Intrinsics.checkNotNullParameter(data, "data");
        }


        // If data is not a JSONObject, every lookup below yields null.
        JSONObject cast = data instanceof JSONObject ? (JSONObject) data : null;
        JSONObject userInfo = cast != null ? cast.optJSONObject( "user_info") : null;
        Gson parser = new Gson();
        // String.valueOf turns a missing object into the text "null", which Gson parses to null,
        // so the session field is set to null.
        String modelForFirstParser = String.valueOf(userInfo);
        SessionState.currentUser = parser.fromJson( modelForFirstParser, UserInfo.class);


        JSONObject unionInfo = cast != null ? cast.optJSONObject( "union_info") : null;
        Gson parser2 = new Gson();
        String modelForSecondParser = String.valueOf(unionInfo);
        SessionState.currentUnion = parser2.fromJson( modelForSecondParser, UnionInfo.class);
        JSONObject meta = cast != null ? cast.optJSONObject( "idol_info") : null;
        Gson parser3 = new Gson();
        String modelForThirdParser = String.valueOf(meta);
        SessionState.meta = parser3.fromJson( modelForThirdParser, IdolInfoData.class);
            String deviceId = "";


            // Without the permission the method returns here: the session fields above are already
            // set, but no device id is read and the ad SDK is not initialised.
            if (ContextCompat.checkSelfPermission( this.activity, Manifest.permission.READ_PHONE_STATE) != PermissionChecker.PERMISSION_GRANTED) {
                return;
            }


                DeviceIdUtils deviceIdUtils = DeviceIdUtils.INSTANCE;
                Context context = this.activity;
                deviceId = DeviceIdUtils.getDeviceId2(context);
                Log.d("SplashActivity", "imei--->" + deviceId);
                //初始化广告SDK
                AdSdk instance = AdSdk.getInstance(this.activity);
                SplashActivity splashActivity = this.activity;
                UserInfo currentUser = SessionState.currentUser;
                // With no current user the id is null, which String.valueOf passes to init as the
                // text "null".
                Integer userInfoId = currentUser != null ? currentUser.id  : null;
                instance.init(splashActivity, "YOUR_APP_ID", String.valueOf(userInfoId), "YOUR_APP_SECRET", deviceId, new AdInitListener());

        }



    /**
     * Only logs the ad SDK's result under the tag SplashActivity.
     */
    public static final class AdInitListener implements ResultCallback<Object> {
        @Override
        public void onFailure( String s) {
            if (s == null) {
                Intrinsics.checkNotNullParameter(s, "s");
            }


            Log.d("SplashActivity", "AdManager--onFailure->" + s);
        }

        @Override
        public void onSuccess( String s) {
            if (s == null) {
                Intrinsics.checkNotNullParameter(s, "s");
            }


            Log.d("SplashActivity", "AdManager--onSuccess->" + s);
        }
    }
}
