/*
 * Handles the response of a coin-reward request made for GameCenterActivity. On data it stores the
 * reported coin total, resets the stored game-seconds counter and shows a CoinDialog with the
 * increase. Failures pass on to the parent DataCallback.
 */
package app.util;

import android.app.Dialog;

import app.checkin.ad.CoinDialog;
import app.api.DataCallback;

import cn.torlador.idol.common.GameCenterActivity;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;

import org.json.JSONObject;

public final class CoinRewardCallback extends DataCallback {
    public final GameCenterActivity activity;

    @Override
    public void onData(Object obj) {
        if (obj != null) {
            // A payload that is not a JSONObject is treated as empty, so both values fall back to
            // 0 and the dialog still shows an increase of 0.
            if (!(obj instanceof JSONObject)) {
                obj = null;
            }
            JSONObject jSONObject = (JSONObject) obj;
            int i = 0;
            int optInt = jSONObject != null ? jSONObject.optInt("inc_coins") : 0;
            if (jSONObject != null) {
                i = jSONObject.optInt("coins");
            }
            // coins, not inc_coins, goes into SessionState.userStatus: for inc_coins 5 and coins
            // 120, the dialog shows 5 and userStatus becomes 120.
            SessionState.userStatus = i;
            MMKV.defaultMMKV().putInt("MMKV_GAME_SECOND", 0);
            Dialog coinDialog = new CoinDialog(this.activity, optInt, 0);
            coinDialog.setOwnerActivity(this.activity);
            coinDialog.show();
            return;
        }
        Intrinsics.checkNotNullParameter(obj, "data");
        throw null;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable th) {
        // Both arguments must be non-null; otherwise the Kotlin check throws instead of the parent
        // handler being reached.
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
            throw null;
        } else if (th != null) {
            super.onFailure(call, th);
        } else {
            Intrinsics.checkNotNullParameter(th, "throwable");
            throw null;
        }
    }

    public CoinRewardCallback(GameCenterActivity gameCenterActivity, String str) {
        super(str);
        this.activity = gameCenterActivity;
    }
}
