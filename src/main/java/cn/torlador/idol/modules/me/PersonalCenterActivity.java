/*
 * Shows the personal-center screen as a list of four profile rows: avatar, nickname, invitation
 * code and phone number. Each row reads the current session user again, and any missing user or
 * field becomes an empty value, or null for the avatar. The rows go into items, which is handed to
 * a RewardListAdapter on a vertical linear layout. The adapter's theme listener is set to
 * AppRefreshCallback, so a change reported by the list triggers logout. Nothing here refreshes the
 * rows later, so they show the user data as it was when onCreate ran.
 */
package cn.torlador.idol.modules.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.splash.BaseActivity;
import app.api.BaseUrl;
import app.api.SignInterceptor;
import app.api.UserApi;
import app.invite.menu.PersonalCenterData;
import app.invite.menu.RewardListAdapter;
import app.util.SessionState;
import app.util.UserInfo;

import cn.torlador.idol.R;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class PersonalCenterActivity extends BaseActivity {
    public HashMap viewCache;
    /**
     * Filled once in onCreate and handed to the adapter; rows appear in the order they are added.
     */
    public final List<PersonalCenterData> items = new ArrayList<>();

    public PersonalCenterActivity() {
        // The API client is built here but not used by this screen.
        UserApi userApi = new Retrofit.Builder()
                .client(new OkHttpClient.Builder().addInterceptor(SignInterceptor.instance).build())
                .baseUrl(BaseUrl.of("https://app-server.example/"))
                .build()
                .create(UserApi.class);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_personal_center);
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ((Toolbar) findCachedView(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PersonalCenterActivity.this.finish();
            }
        });
        TextView toolbarTitle = (TextView) findCachedView(R.id.toolbarTitle);
        toolbarTitle.setText("个人中心");
        UserInfo userInfo = SessionState.currentUser;
        // The avatar row passes the raw avatar value, so a missing user gives null rather than an
        // empty string.
        this.items.add(new PersonalCenterData("头像", "", true, false, userInfo != null ? userInfo.avatar : null));
        UserInfo userInfo2 = SessionState.currentUser;
        String nickName;
        // The assignment inside the condition reads the nickname only when a user exists; a
        // missing user or a null nickname both give "".
        if (userInfo2 == null || (nickName = userInfo2.nickName) == null) {
            nickName = "";
        }
        // The nickname, invitation code and phone rows share the same trailing argument of 16.
        this.items.add(new PersonalCenterData("用户名", nickName, true, false, null, 16));
        UserInfo userInfo3 = SessionState.currentUser;
        String invitationCode;
        // The same null handling as the nickname applies to the invitation code.
        if (userInfo3 == null || (invitationCode = userInfo3.invitationCode) == null) {
            invitationCode = "";
        }
        this.items.add(new PersonalCenterData("我的邀请码", invitationCode, true, true, null, 16));
        UserInfo userInfo4 = SessionState.currentUser;
        String phone;
        // The same null handling applies to the phone number.
        if (userInfo4 == null || (phone = userInfo4.phone) == null) {
            phone = "";
        }
        this.items.add(new PersonalCenterData("手机号", phone, true, true, null, 16));
        RewardListAdapter rewardListAdapter = new RewardListAdapter(this.items);
        // Any value change reported through this listener logs the user out, whatever position it
        // reports.
        rewardListAdapter.theme = new AppRefreshCallback();
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        // The adapter is attached before the layout manager; both go to the same cached
        // RecyclerView.
        recyclerView.setAdapter(rewardListAdapter);
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.recyclerView);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initStatusBar() {
        // Overrides the base status-bar setup with the immersion library's default setup.
        ImmersionBar.with(this).init();
    }

    // Finds a view by id and caches it for later lookups.
    public View findCachedView(int id) {
        // Lazily created on the first lookup; a missing id is stored as null and looked up again
        // on the next call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }
}
