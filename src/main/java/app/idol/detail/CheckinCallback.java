/*
 * Reacts to a successful check-in on IdolDetailActivity. It hides the check-in view, adds one to
 * the activity's shared checkinDays counter and redraws the total label. When the payload is a
 * JSON object, it then shows a CheckInDialog with the new day count and the coins awarded.
 * Failures go to DataCallback after both arguments are checked for null.
 */
package app.idol.detail;

import android.widget.TextView;

import app.api.DataCallback;

import app.checkin.ad.CheckInDialog;

import cn.torlador.idol.R;
import cn.torlador.idol.modules.idol.IdolDetailActivity;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class CheckinCallback extends DataCallback {
    public final IdolDetailActivity activity;

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(null, "call");
            throw null;
        } else if (throwable != null) {
            super.onFailure(call, throwable);
        } else {
            Intrinsics.checkNotNullParameter(null, "throwable");
            throw null;
        }
    }

    @Override
    public void onData(Object obj) {
        if (obj != null) {
            TextView textView = (TextView) activity.findCachedView(R.id.checkinIdolTv);
            Intrinsics.checkExpressionValueIsNotNull(textView, "checkinIdolTv");
            // 8 is View.GONE, so the check-in view stops taking layout space.
            textView.setVisibility(8);
            IdolDetailActivity idolDetailActivity = activity;
            // The increment and the label update run for any non-null payload, even one that is
            // not a JSONObject: with checkinDays at 4, the label then shows 5 between its prefix
            // and suffix.
            idolDetailActivity.checkinDays++;
            TextView textView2 = (TextView) idolDetailActivity.findCachedView(R.id.totalCheckin);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "totalCheckin");
            StringBuilder totalCheckinText = new StringBuilder("守护天数：");
            totalCheckinText.append(activity.checkinDays);
            totalCheckinText.append("天");
            textView2.setText(totalCheckinText.toString());
            JSONObject jsonObject = (JSONObject) (!(obj instanceof JSONObject) ? null : obj);
            if (jsonObject != null) {
                // optInt returns 0 when incr_coins is missing or not a number, so the dialog is
                // still shown.
                int incrCoins = jsonObject.optInt("incr_coins");
                IdolDetailActivity idolDetailActivity2 = activity;
                // The count is read after the increment, so the dialog gets the updated total.
                int i = idolDetailActivity2.checkinDays;
                // The dialog is not shown over an activity that is finishing.
                if (!idolDetailActivity2.isFinishing()) {
                    CheckInDialog checkInDialog = new CheckInDialog(this.activity, i, incrCoins, 1);
                    checkInDialog.setOwnerActivity(this.activity);
                    checkInDialog.show();
                    return;
                }
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(null, "data");
        throw null;
    }

    public CheckinCallback(IdolDetailActivity idolDetailActivity, String str) {
        super(str);
        this.activity = idolDetailActivity;
    }
}
