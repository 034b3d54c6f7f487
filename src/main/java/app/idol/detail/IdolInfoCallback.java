/*
 * Fills the header of IdolDetailActivity from an idol-info JSON object. Gson parses it into
 * IdolInfoData, stored in activity.topInfo, which then supplies the name, the monthly rank text,
 * the monthly count and the round main image. For a logged-in session whose SessionState.meta is
 * still null, a CoinSuccessDialog is shown as well. Closing it runs LoadUserInfoAction, which
 * enqueues attentionIdol with a MyDataCallback. That callback copies topInfo into
 * SessionState.meta, so later info loads skip the dialog while meta stays set.
 */
package app.idol.detail;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import android.widget.TextView;

import app.api.DataCallback;
import app.api.MacAddressUtils;

import app.idol.search.dialog.CoinSuccessDialog;

import app.util.SessionState;

import cn.torlador.idol.R;
import cn.torlador.idol.modules.idol.IdolDetailActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class IdolInfoCallback extends DataCallback {
    public final IdolDetailActivity activity;

    @Override
    public void onData(Object obj) {
        if (obj != null) {
            JSONObject jsonObject = (JSONObject) (!(obj instanceof JSONObject) ? null : obj);
            if (jsonObject != null) {
                // topInfo is shared activity state that MyDataCallback reads later, so it has to
                // be assigned before the dialog chain can start.
                this.activity.topInfo = new Gson().fromJson(jsonObject.toString(), IdolInfoData.class);
                TextView textView = (TextView) this.activity.findCachedView(R.id.idolName);
                Intrinsics.checkExpressionValueIsNotNull(textView, "idolName");
                IdolInfoData idolInfoData = this.activity.topInfo;
                String idolName;
                if (idolInfoData != null) {
                    idolName = idolInfoData.idolName;
                } else {
                    idolName = null;
                }
                textView.setText(idolName);
                // Rank 0 gets its own fixed label instead of being shown as a position.
                if (this.activity.topInfo != null && this.activity.topInfo.monthRank == 0) {
                    TextView textView2 = (TextView) this.activity.findCachedView(R.id.rankNum);
                    Intrinsics.checkExpressionValueIsNotNull(textView2, "rankNum");
                    textView2.setText("无排名");
                } else {
                    IdolInfoData rankInfo = this.activity.topInfo;
                    // The boxed value is null only when topInfo is null; throwNpe then raises a
                    // NullPointerException.
                    Integer monthRank = rankInfo != null ? Integer.valueOf(rankInfo.monthRank) : null;
                    if (monthRank == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Ranks above 100 get a fixed label: 150 takes this branch, while 100 itself
                    // is formatted below.
                    if (monthRank.intValue() > 100) {
                        TextView textView3 = (TextView) this.activity.findCachedView(R.id.rankNum);
                        Intrinsics.checkExpressionValueIsNotNull(textView3, "rankNum");
                        textView3.setText("大于百名");
                    } else {
                        TextView textView4 = (TextView) this.activity.findCachedView(R.id.rankNum);
                        Intrinsics.checkExpressionValueIsNotNull(textView4, "rankNum");
                        // The rank is placed between two characters, so monthRank 7 is shown as
                        // 第7名.
                        StringBuilder sb = new StringBuilder();
                        sb.append('第');
                        IdolInfoData idolInfoData2 = this.activity.topInfo;
                        Object rankValue;
                        if (idolInfoData2 != null) {
                            rankValue = Integer.valueOf(idolInfoData2.monthRank);
                        } else {
                            rankValue = null;
                        }
                        sb.append(rankValue);
                        sb.append('名');
                        textView4.setText(sb.toString());
                    }
                }
                TextView textView5 = (TextView) this.activity.findCachedView(R.id.idolMonthCount);
                Intrinsics.checkExpressionValueIsNotNull(textView5, "idolMonthCount");
                IdolInfoData idolInfoData3 = this.activity.topInfo;
                Object monthCountValue;
                if (idolInfoData3 != null) {
                    monthCountValue = Long.valueOf(idolInfoData3.monthCount);
                } else {
                    monthCountValue = null;
                }
                textView5.setText(String.valueOf(monthCountValue));
                if (!(this.activity.topInfo == null || this.activity.topInfo.mainImage == null)) {
                    IdolDetailActivity idolDetailActivity = this.activity;
                    // Glide loads the image asynchronously into the CircleImageView and, with
                    // DiskCacheStrategy.ALL, caches both the source and the transformed data on
                    // disk.
                    RequestManager requestManager = Glide.with(idolDetailActivity);
                    IdolInfoData idolInfoData4 = this.activity.topInfo;
                    (requestManager.load((idolInfoData4 != null ? idolInfoData4.mainImage : null)).diskCacheStrategy(DiskCacheStrategy.ALL)).into((CircleImageView) idolDetailActivity.findCachedView(R.id.circleimageview_icon_head));
                }
                // The dialog shows only when the user is logged in, SessionState.meta is null and
                // the activity is not finishing; once MyDataCallback sets meta, later loads skip
                // it.
                if (SessionState.isLoggedIn() && SessionState.meta == null && !this.activity.isFinishing()) {
                    IdolDetailActivity idolDetailActivity2 = this.activity;
                    IdolInfoData idolInfoData5 = idolDetailActivity2.topInfo;
                    CoinSuccessDialog coinSuccessDialog = new CoinSuccessDialog(idolDetailActivity2, idolInfoData5 != null ? idolInfoData5.mainImage : null);
                    // The attentionIdol request is started from the dialog's close callback, not
                    // from here.
                    coinSuccessDialog.onCloseCallback = new LoadUserInfoAction(jsonObject);
                    coinSuccessDialog.show();
                }
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(null, "data");
        throw null;
    }

    public IdolInfoCallback(IdolDetailActivity idolDetailActivity, String str) {
        super(str);
        this.activity = idolDetailActivity;
    }

    /**
     * Kotlin Function0 with arity 0, used as the dialog's onCloseCallback. As an inner class it
     * reaches the activity through IdolInfoCallback.this.
     */
    public final class LoadUserInfoAction extends Lambda<Unit> implements Function0<Unit> {

        public LoadUserInfoAction(JSONObject jsonObject) {
            super(0);
        }

        @Override
        public Unit invoke() {
            IdolDetailActivity idolDetailActivity = IdolInfoCallback.this.activity;
            // Sends the session token, the activity's idolId and the device MAC address. The
            // response goes to MyDataCallback, which fills the personal section and sets
            // SessionState.meta.
            idolDetailActivity.apiService.attentionIdol(SessionState.getTokenText(), idolDetailActivity.idolId, MacAddressUtils.getMacAddress()).enqueue(new MyDataCallback(idolDetailActivity, "getUserInfo"));
            return Unit.INSTANCE;
        }
    }
}
