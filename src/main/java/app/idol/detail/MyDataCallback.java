/*
 * Shows the user's personal section on IdolDetailActivity once a request succeeds. It reveals the
 * section views, writes the activity's totalHits and checkinDays into their labels, and loads the
 * current user's avatar. It then copies activity.topInfo into SessionState.meta, which
 * IdolInfoCallback checks before showing its dialog, and asks the activity to load check-in info.
 */
package app.idol.detail;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.DataCallback;

import app.util.SessionState;
import app.util.UserInfo;

import cn.torlador.idol.R;
import cn.torlador.idol.modules.idol.IdolDetailActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

public final class MyDataCallback extends DataCallback {
    public final IdolDetailActivity activity;

    @Override
    public void onData(Object obj) {
        if (obj != null) {
            TextView textView = (TextView) activity.findCachedView(R.id.myDataTop);
            Intrinsics.checkExpressionValueIsNotNull(textView, "myDataTop");
            // 0 is View.VISIBLE; both views are shown before their labels are filled.
            textView.setVisibility(0);
            RelativeLayout relativeLayout = (RelativeLayout) activity.findCachedView(R.id.scoreDataContainer);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "scoreDataContainer");
            relativeLayout.setVisibility(0);
            TextView textView2 = (TextView) activity.findCachedView(R.id.totalHit);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "totalHit");
            StringBuilder totalHitText = new StringBuilder("总贡献：");
            // The totals come from fields the activity already holds; this method does not read
            // the payload beyond its null check.
            totalHitText.append(activity.totalHits);
            totalHitText.append("爱豆");
            textView2.setText(totalHitText.toString());
            TextView textView3 = (TextView) activity.findCachedView(R.id.totalCheckin);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "totalCheckin");
            StringBuilder totalCheckinText = new StringBuilder("守护天数：");
            totalCheckinText.append(activity.checkinDays);
            totalCheckinText.append("天");
            textView3.setText(totalCheckinText.toString());
            // The avatar is loaded only when a current user exists and has a non-null avatar.
            if (!(SessionState.currentUser == null || SessionState.currentUser.avatar == null)) {
                RequestManager requestManager = Glide.with(activity);
                UserInfo currentUser = SessionState.currentUser;
                (requestManager.load((currentUser != null ? currentUser.avatar : null)).diskCacheStrategy(DiskCacheStrategy.ALL)).into((CircleImageView) activity.findCachedView(R.id.user_head));
            }
            // From here on, IdolInfoCallback does not show its CoinSuccessDialog while meta stays
            // non-null.
            SessionState.meta = activity.topInfo;
            // Runs last, after the section is visible and meta is set.
            activity.loadCheckinInfo();
            return;
        }
        Intrinsics.checkNotNullParameter(null, "data");
        throw null;
    }

    public MyDataCallback(IdolDetailActivity idolDetailActivity, String str) {
        super(str);
        this.activity = idolDetailActivity;
    }
}
