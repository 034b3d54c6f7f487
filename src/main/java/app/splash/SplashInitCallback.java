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

import c.h.b.j;
import ad.init.a;
import ad.init.e_2;

import cn.torlador.idol.SplashActivity;

import e.b_2;
import e.l.b.d_2;

import org.json.JSONObject;

/**
 * 初始化SDK
 * 应用变量初始化更新
 *
 */

@b_2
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
            d_2.a("data");
        }


        JSONObject cast = data instanceof JSONObject ? (JSONObject) data : null;
        JSONObject userInfo = cast != null ? cast.optJSONObject( "user_info") : null;
        j parser = new j();
        // String.valueOf turns a missing section into the text "null", so the parser never
        // receives a Java null.
        String modelForFirstParser = String.valueOf(userInfo);
        // All three session fields are set before the permission check, so they are filled even
        // when ad init is skipped.
        SessionState.currentUser = parser.a( modelForFirstParser, UserInfo.class);


        JSONObject unionInfo = cast != null ? cast.optJSONObject( "union_info") : null;
        j parser2 = new j();
        String modelForSecondParser = String.valueOf(unionInfo);
        SessionState.currentUnion = parser2.a( modelForSecondParser, UnionInfo.class);
        JSONObject meta = cast != null ? cast.optJSONObject( "idol_info") : null;
        j parser3 = new j();
        String modelForThirdParser = String.valueOf(meta);
        SessionState.meta = parser3.a( modelForThirdParser, IdolInfoData.class);
            String deviceId = "";


            // Without READ_PHONE_STATE the method returns here. No device id is read and the ad
            // SDK is not initialized.
            if (ContextCompat.checkSelfPermission( this.activity, Manifest.permission.READ_PHONE_STATE) != PermissionChecker.PERMISSION_GRANTED) {
                return;
            }


                DeviceIdUtils deviceIdUtils = DeviceIdUtils.INSTANCE;
                Context context = this.activity;
                deviceId = DeviceIdUtils.getDeviceId2(context);
                Log.d("SplashActivity", "imei--->" + deviceId);
                //初始化广告SDK
                a instance = a.a(this.activity);
                SplashActivity splashActivity = this.activity;
                UserInfo currentUser = SessionState.currentUser;
                // With no current user, String.valueOf passes the text "null" as the user id.
                Integer userInfoId = currentUser != null ? currentUser.id  : null;
                instance.a(splashActivity, "YOUR_APP_ID", String.valueOf(userInfoId), "YOUR_APP_SECRET", deviceId, new AdInitListener());

        }



    /**
     * Only logs the ad SDK init result; it changes no state.
     */
    public static final class AdInitListener implements e_2<Object> {
        @Override
        public void onFailure( String s) {
            if (s == null) {
                d_2.a("s");
            }


            Log.d("SplashActivity", "AdManager--onFailure->" + s);
        }

        @Override
        public void onSuccess( String s) {
            if (s == null) {
                d_2.a("s");
            }


            Log.d("SplashActivity", "AdManager--onSuccess->" + s);
        }
    }
}
