/*
 * Shows one union's details, identified by the FLAG_UNION_DETAIL_ID intent extra, and wires up the
 * screen's actions. onCreate stores the id and requests the union info through the UnionApi built
 * in the constructor. It passes the toolbar back button and the join button to ClickHandler, with
 * this activity as the target. The records row opens UnionInOutActivity, and showUnionRecords
 * decides whether that row is visible.
 */
package cn.torlador.idol.modules.union;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.splash.BaseActivity;
import app.api.MacAddressUtils;
import app.api.SignInterceptor;
import app.api.UnionApi;
import app.union.UnionDetailCallback;
import app.util.PhotoPickIntent;
import app.util.SessionState;
import app.util.UnionInfo;

import common.text.RetrofitHelper;

import cn.torlador.idol.R;

import com.gyf.barlibrary.ImmersionBar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;



import java.util.HashMap;

public final class UnionDetailActivity extends BaseActivity {
    public HashMap viewCache;
    public final UnionApi api;
    public String unionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_detail);
        String stringExtra = getIntent().getStringExtra("FLAG_UNION_DETAIL_ID");
        // A missing extra fails this check and throws, so the activity cannot start without a
        // union id.
        Intrinsics.checkExpressionValueIsNotNull((Object) stringExtra, "intent.getStringExtra(FLAG_UNION_DETAIL_ID)");
        this.unionId = stringExtra;
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ((Toolbar) _$_findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new ClickHandler(0, this));
        String checkedId = this.unionId;
        if (checkedId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unionId");
            throw null;
        } else if (!StringsKt.isBlank(checkedId)) {
            UnionApi unionApi = this.api;
            String tokenText = SessionState.getTokenText();
            String requestId = this.unionId;
            if (requestId != null) {
                unionApi.getUnionInfo(tokenText, requestId, MacAddressUtils.getMacAddress()).enqueue(new UnionDetailCallback(this, "getUserInfo"));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("unionId");
                throw null;
            }
        }
        TextView textView = (TextView) _$_findCachedViewById(R.id.toolbarTitle);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "toolbarTitle");
        textView.setText("公会详情");
        ((Button) _$_findCachedViewById(R.id.joinUnionButton)).setOnClickListener(new ClickHandler(1, this));
        _$_findCachedViewById(R.id.unionRecords).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new PhotoPickIntent(UnionDetailActivity.this, UnionInOutActivity.class));
            }
        });
        // Runs last because the comparison reads unionId, which is set by this point.
        showUnionRecords();
    }

    /** The income and expense records are those of the user's own union: offered on its page only. */
    public void showUnionRecords() {
        UnionInfo own = SessionState.currentUnion;
        // Compares text, so with own.id 42 the row shows for unionId "42" but not for "042". With
        // no current union the row is hidden.
        _$_findCachedViewById(R.id.unionRecords).setVisibility(own != null && unionId.equals(String.valueOf(own.id)) ? View.VISIBLE : View.GONE);
    }

    /**
     * Looks each view up once and keeps it in viewCache. A lookup that found nothing is stored as
     * null, so the next call treats it as a miss and looks it up again.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).init();
    }

    /**
     * Each instance builds its own OkHttp client with the shared SignInterceptor, so every
     * UnionApi request from this screen passes through that interceptor.
     */
    public UnionDetailActivity() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        SignInterceptor interceptor = SignInterceptor.instance;
        builder.addInterceptor(interceptor);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(builder.build());
        this.api = RetrofitHelper.createService(retrofitBuilder, "http://backend.example/",
                "Retrofit.Builder().clien\u2026backend.example/\").build()", UnionApi.class);
    }
}
