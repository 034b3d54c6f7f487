/*
 * Shows an idol's detail screen: the idol's info, a fan list that switches between a contribution
 * ranking and a check-in history, and, when the idol is the signed-in user's own, the user's
 * personal contribution, check-in days and a check-in button. launch passes the idol id as an
 * extra that onCreate reads into idolId, and every request then sends the session token, that id
 * and the device MAC address through the IdolApi service built in the constructor. Each list is
 * handed to its adapter, so loads clear or fill a list and then call notifyDataSetChanged.
 */
package cn.torlador.idol.modules.idol;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.splash.BaseActivity;
import app.api.DataCallback;
import app.api.IdolApi;
import app.api.MacAddressUtils;
import app.api.SignInterceptor;
import app.idol.detail.CheckinCallback;
import app.idol.detail.ContributionData;
import app.idol.detail.FansListCallback;
import app.idol.detail.IdolCheckinListData;
import app.idol.detail.IdolInfoCallback;
import app.idol.detail.IdolInfoData;
import app.list.adapter.CheckInAdapter;
import app.list.adapter.RankingAdapter;
import app.util.PhotoPickIntent;
import app.util.SessionState;
import app.util.UserInfo;

import common.text.RetrofitHelper;


import cn.torlador.idol.R;
import cn.torlador.idol.common.view.HorizonalTwoTabBar;

import com.gyf.barlibrary.ImmersionBar;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;



import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class IdolDetailActivity extends BaseActivity {
    /**
     * Backs contributionAdapter; loadContributionRanking appends rows to it, and choosing tab 1001
     * clears it.
     */
    public final List<ContributionData> contributionList = new ArrayList<>();
    /**
     * Backs guardianAdapter; cleared when tab 1002 is chosen, before the check-in history request
     * goes out.
     */
    public final List<IdolCheckinListData> guardianList = new ArrayList<>();
    /**
     * Empty until onCreate stores the intent extra; every request and the own-idol check use it.
     */
    public String idolId = "";
    public final IdolApi apiService;
    public final RankingAdapter contributionAdapter;
    public final CheckInAdapter guardianAdapter;
    public IdolInfoData topInfo;
    /**
     * Filled from the count and checkin_days fields of the personal record response and shown in
     * the two labels.
     */
    public int totalHits;
    public int checkinDays;
    public HashMap viewCache;

    public static final void launch(Context context, String idolId) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (idolId == null) {
            Intrinsics.checkNotNullParameter(null, "idolId");
            throw null;
        } else {
            Intent intent;
            (intent = new PhotoPickIntent(context, IdolDetailActivity.class)).putExtra("FLAG_IDOL_USER_ID", idolId);
            context.startActivity(intent);
        }
    }

    public final void loadContributionRanking() {
        // The request is enqueued asynchronously, and onData receives the response data, which is
        // expected to be a JSONArray of ranking entries.
        this.apiService.getContribution(SessionState.getTokenText(), this.idolId, MacAddressUtils.getMacAddress()).enqueue(new DataCallback("getUserInfo") {
            @Override
            public void onData(Object data) {
                try {
                    if (data == null) {
                        Intrinsics.checkNotNullParameter(null, "data");
                        throw null;
                    } else {
                        // The empty-state views are hidden first and are shown again below only if
                        // the list ends up empty.
                        ImageView noRecordImage = (ImageView) IdolDetailActivity.this.findCachedView(R.id.noRecordImageView);
                        Intrinsics.checkExpressionValueIsNotNull(noRecordImage, "noRecordImageView");
                        noRecordImage.setVisibility(8);
                        TextView noRecordText = (TextView) IdolDetailActivity.this.findCachedView(R.id.noRecordTextView);
                        Intrinsics.checkExpressionValueIsNotNull(noRecordText, "noRecordTextView");
                        noRecordText.setVisibility(8);
                        // Data that is not a JSONArray, or an empty array, adds no rows.
                        JSONArray array = (JSONArray) (!(data instanceof JSONArray) ? null : data);
                        if (array != null && array.length() > 0) {
                            int length = array.length();
                            for (int index = 0; index < length; index++) {
                                // Missing fields fall back to org.json defaults: 0 for hit_count
                                // and an empty string for name and avatar.
                                int hitCount = array.getJSONObject(index).optInt("hit_count");
                                String name = array.getJSONObject(index).optString("name");
                                String avatar = array.getJSONObject(index).optString("avatar");
                                Intrinsics.checkExpressionValueIsNotNull(avatar, "donate_user_header");
                                Intrinsics.checkExpressionValueIsNotNull(name, "donate_user_name");
                                // Rows are appended, never replaced, so a caller that reloads the
                                // ranking must clear contributionList first, as the tab handler
                                // does.
                                IdolDetailActivity.this.contributionList.add(new ContributionData(avatar, hitCount, name));
                            }
                        }

                        // The whole list is checked, not just this response, so rows left from an
                        // earlier load also keep the empty state hidden.
                        if (IdolDetailActivity.this.contributionList.size() == 0) {
                            ImageView emptyImage = (ImageView) IdolDetailActivity.this.findCachedView(R.id.noRecordImageView);
                            Intrinsics.checkExpressionValueIsNotNull(emptyImage, "noRecordImageView");
                            emptyImage.setVisibility(0);
                            TextView emptyText = (TextView) IdolDetailActivity.this.findCachedView(R.id.noRecordTextView);
                            Intrinsics.checkExpressionValueIsNotNull(emptyText, "noRecordTextView");
                            emptyText.setVisibility(0);
                        }

                        IdolDetailActivity.this.contributionAdapter.notifyDataSetChanged();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            // rethrows checked JSON exceptions without declaring them
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    public final void loadCheckinInfo() {
        // Requests the signed-in user's own record for this idol; onCreate calls it only when the
        // idol matches the one stored in the session.
        this.apiService.getMyContribution(SessionState.getTokenText(), this.idolId, MacAddressUtils.getMacAddress()).enqueue(new DataCallback("getUserInfo") {
            @Override
            public void onData(Object data) {
                if (data == null) {
                    Intrinsics.checkNotNullParameter(null, "data");
                    throw null;
                } else {
                    JSONObject object;
                    // A response that is not a JSONObject leaves the counts, both labels and the
                    // check-in button as they were.
                    if ((object = (JSONObject) (!(data instanceof JSONObject) ? null : data)) != null) {
                        IdolDetailActivity.this.totalHits = object.optInt("count");
                        IdolDetailActivity.this.checkinDays = object.optInt("checkin_days");
                        TextView totalHitView = (TextView) IdolDetailActivity.this.findCachedView(R.id.totalHit);
                        Intrinsics.checkExpressionValueIsNotNull(totalHitView, "totalHit");
                        // Both labels embed the counts just stored, with fixed text before and
                        // after each number.
                        totalHitView.setText("总贡献：" + IdolDetailActivity.this.totalHits + "爱豆");
                        TextView totalCheckinView = (TextView) IdolDetailActivity.this.findCachedView(R.id.totalCheckin);
                        Intrinsics.checkExpressionValueIsNotNull(totalCheckinView, "totalCheckin");
                        totalCheckinView.setText("守护天数：" + IdolDetailActivity.this.checkinDays + "天");
                        // checkin_date is read as seconds and scaled to milliseconds, so 86400
                        // becomes 86,400,000. A missing field gives 0, which never falls on today,
                        // so the button is shown.
                        long checkinTime = object.optLong("checkin_date") * 1000;
                        long now = System.currentTimeMillis();
                        Calendar calendar1 = Calendar.getInstance();
                        Calendar calendar2 = Calendar.getInstance();
                        Intrinsics.checkExpressionValueIsNotNull(calendar1, "calendar1");
                        calendar1.setTimeInMillis(checkinTime);
                        Intrinsics.checkExpressionValueIsNotNull(calendar2, "calendar2");
                        calendar2.setTimeInMillis(now);
                        // same year, month and day of month
                        boolean checkedInToday = false;
                        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, compared in
                        // the device's default time zone because both calendars come from
                        // getInstance().
                        if (calendar1.get(1) == calendar2.get(1)) {
                            if (calendar1.get(2) == calendar2.get(2)) {
                                if (calendar1.get(5) == calendar2.get(5)) {
                                    checkedInToday = true;
                                }
                            }
                        }

                        // A check-in dated today hides the button; any other date makes it visible
                        // again, so a hidden state is undone on the next reload.
                        if (checkedInToday) {
                            TextView checkinButton = (TextView) IdolDetailActivity.this.findCachedView(R.id.checkinIdolTv);
                            Intrinsics.checkExpressionValueIsNotNull(checkinButton, "checkinIdolTv");
                            checkinButton.setVisibility(8);
                        } else {
                            TextView checkinButton = (TextView) IdolDetailActivity.this.findCachedView(R.id.checkinIdolTv);
                            Intrinsics.checkExpressionValueIsNotNull(checkinButton, "checkinIdolTv");
                            checkinButton.setVisibility(0);
                        }
                    }

                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_idol_detail);
        this.setSupportActionBar((Toolbar) this.findCachedView(R.id.toolbar));
        ActionBar actionBar;
        if ((actionBar = this.getSupportActionBar()) != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        ((Toolbar) this.findCachedView(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                IdolDetailActivity.this.finish();
            }
        });
        // getStringExtra gives null when no id was put in the intent; the check below then throws
        // before idolId is set.
        String userId = this.getIntent().getStringExtra("FLAG_IDOL_USER_ID");
        Intrinsics.checkExpressionValueIsNotNull(userId, "intent.getStringExtra(FLAG_IDOL_USER_ID)");
        this.idolId = userId;
        // The info response goes to IdolInfoCallback with this activity. It runs alongside the
        // ranking and personal requests below, so the responses can arrive in any order.
        this.apiService.getIdolInfo(SessionState.getTokenText(), this.idolId, MacAddressUtils.getMacAddress()).enqueue(new IdolInfoCallback(this, "getIdolInfo"));
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.fansRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "fansRecyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView = (RecyclerView) this.findCachedView(R.id.fansRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "fansRecyclerView");
        // The contribution adapter is shown first, which matches the loadContributionRanking call
        // further down.
        recyclerView.setAdapter(this.contributionAdapter);
        ((HorizonalTwoTabBar) this.findCachedView(R.id.fansTab)).setTabTitles("贡献榜", "守护榜");
        ((HorizonalTwoTabBar) this.findCachedView(R.id.fansTab)).setBarClickListener(new HorizonalTwoTabBar.BarClickListener() {
            @Override
            public void onTabChanged(int tab) {
                switch (tab) {
                    case 1001:
                        // Clearing and notifying before the request removes the old rows at once,
                        // and the clear keeps loadContributionRanking from appending duplicates.
                        IdolDetailActivity.this.contributionList.clear();
                        RecyclerView contributionView = (RecyclerView) IdolDetailActivity.this.findCachedView(R.id.fansRecyclerView);
                        Intrinsics.checkExpressionValueIsNotNull(contributionView, "fansRecyclerView");
                        contributionView.setAdapter(IdolDetailActivity.this.contributionAdapter);
                        IdolDetailActivity.this.contributionAdapter.notifyDataSetChanged();
                        IdolDetailActivity.this.loadContributionRanking();
                        break;
                    case 1002:
                        IdolDetailActivity.this.guardianList.clear();
                        RecyclerView guardianView = (RecyclerView) IdolDetailActivity.this.findCachedView(R.id.fansRecyclerView);
                        Intrinsics.checkExpressionValueIsNotNull(guardianView, "fansRecyclerView");
                        // The one recycler is switched to the guardian adapter, and the check-in
                        // history response goes to FansListCallback with this activity.
                        guardianView.setAdapter(IdolDetailActivity.this.guardianAdapter);
                        IdolDetailActivity.this.guardianAdapter.notifyDataSetChanged();
                        IdolDetailActivity activity = IdolDetailActivity.this;
                        activity.apiService.getCheckinHistory(SessionState.getTokenText(), activity.idolId, MacAddressUtils.getMacAddress()).enqueue(new FansListCallback(activity, "getUserInfo"));
                    default:
                }
            }
        });
        // the signed-in user's own idol shows the personal score block
        IdolInfoData myIdol = SessionState.meta;
        String myIdolId;
        if (myIdol != null) {
            myIdolId = myIdol.idolId;
        } else {
            myIdolId = null;
        }
        // With no idol stored in the session, myIdolId is null, and because idolId already passed
        // its non-null check the personal block stays hidden.
        if (myIdolId == null ? this.idolId == null : myIdolId.equals(this.idolId)) {
            TextView myDataTop = (TextView) this.findCachedView(R.id.myDataTop);
            Intrinsics.checkExpressionValueIsNotNull(myDataTop, "myDataTop");
            myDataTop.setVisibility(0);
            RelativeLayout scoreContainer = (RelativeLayout) this.findCachedView(R.id.scoreDataContainer);
            Intrinsics.checkExpressionValueIsNotNull(scoreContainer, "scoreDataContainer");
            scoreContainer.setVisibility(0);
            UserInfo user = SessionState.currentUser;
            // This load caches both the original and the transformed image on disk
            // (DiskCacheStrategy.ALL).
            if (user != null && user.avatar != null) {
                RequestManager requestManager = Glide.with(this);
                UserInfo currentUser = SessionState.currentUser;
                (requestManager.load(currentUser != null ? currentUser.avatar : null).diskCacheStrategy(DiskCacheStrategy.ALL)).into((CircleImageView) this.findCachedView(R.id.user_head));
            }

            // Only the user's own idol gets the personal record request, and that request also
            // sets whether the check-in button is visible.
            this.loadCheckinInfo();
        }

        // Runs for every idol; contributionList is still empty at this point, so no clear is
        // needed before it.
        this.loadContributionRanking();
        TextView toolbarTitle = (TextView) this.findCachedView(R.id.toolbarTitle);
        Intrinsics.checkExpressionValueIsNotNull(toolbarTitle, "toolbarTitle");
        toolbarTitle.setText("守护爱豆");
        UserInfo user = SessionState.currentUser;
        String avatar;
        if (user != null) {
            avatar = user.avatar;
        } else {
            avatar = null;
        }
        // Runs for every idol and targets the same user_head view as the load above; a null or
        // blank avatar falls back to the default head drawable instead.
        if (!(avatar == null || StringsKt.isBlank(avatar))) {
            RequestManager requestManager = Glide.with(this);
            UserInfo currentUser = SessionState.currentUser;
            Intrinsics.checkExpressionValueIsNotNull(requestManager.load(currentUser != null ? currentUser.avatar : null).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into((CircleImageView) this.findCachedView(R.id.user_head)), "Glide.with(this).load(Us\u2026       )).into(user_head)");
        } else {
            ((CircleImageView) this.findCachedView(R.id.user_head)).setImageResource(R.drawable.ic_default_head);
        }

        ((TextView) this.findCachedView(R.id.checkinIdolTv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                IdolDetailActivity activity = IdolDetailActivity.this;
                // Each tap sends a check-in request for idolId, and the result goes to
                // CheckinCallback with this activity.
                activity.apiService.checkinIdol(SessionState.getTokenText(), activity.idolId, MacAddressUtils.getMacAddress()).enqueue(new CheckinCallback(activity, "getUserInfo"));
            }
        });
    }

    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The first lookup of an id searches the view tree and caches the result; later lookups
        // return the cached view unless it was null.
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).init();
    }

    public IdolDetailActivity() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        SignInterceptor interceptor = SignInterceptor.instance;
        clientBuilder.addInterceptor(interceptor);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(clientBuilder.build());
        // Every IdolApi call goes through a client that carries the shared SignInterceptor.
        this.apiService = RetrofitHelper.createService(retrofitBuilder, "http://api.fanclub.example/",
                "Retrofit.Builder().clien\u2026club.example/\").build()", IdolApi.class);
        // Field initializers run before this body, so both list fields already exist here. Each
        // adapter is given the list that the loads clear or fill before calling
        // notifyDataSetChanged.
        this.contributionAdapter = new RankingAdapter(this.contributionList);
        this.guardianAdapter = new CheckInAdapter(this.guardianList);
    }
}
