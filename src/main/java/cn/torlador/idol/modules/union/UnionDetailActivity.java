package cn.torlador.idol.modules.union;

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
import app.util.SessionState;

import lib.net.http.helper.RetrofitHelper;

import cn.torlador.idol.R;

import com.gyf.barlibrary.ImmersionBar;

import e.b_2;
import e.l.b.d_2;
import e.q.f_2;

import f.x;

import i.e0;

import java.util.HashMap;

@b_2
public final class UnionDetailActivity extends BaseActivity {
    public HashMap viewCache;
    public final UnionApi api;
    public String unionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427377);
        String stringExtra = getIntent().getStringExtra("FLAG_UNION_DETAIL_ID");
        d_2.a((Object) stringExtra, "intent.getStringExtra(FLAG_UNION_DETAIL_ID)");
        this.unionId = stringExtra;
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ((Toolbar) _$_findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new ClickHandler(0, this));
        String checkedId = this.unionId;
        if (checkedId == null) {
            d_2.b("unionId");
            throw null;
        } else if (!f_2.b(checkedId)) {
            UnionApi unionApi = this.api;
            String tokenText = SessionState.getTokenText();
            String requestId = this.unionId;
            if (requestId != null) {
                unionApi.getUnionInfo(tokenText, requestId, MacAddressUtils.getMacAddress()).a(new UnionDetailCallback(this, "getUserInfo"));
            } else {
                d_2.b("unionId");
                throw null;
            }
        }
        TextView textView = (TextView) _$_findCachedViewById(R.id.toolbarTitle);
        d_2.a((Object) textView, "toolbarTitle");
        textView.setText("公会详情");
        ((Button) _$_findCachedViewById(R.id.joinUnionButton)).setOnClickListener(new ClickHandler(1, this));
    }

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

    public UnionDetailActivity() {
        x.b_2 builder = new x.b_2();
        SignInterceptor interceptor = SignInterceptor.instance;
        builder.t = RetrofitHelper.addInterceptor(builder.e, interceptor);
        e0.b_2 retrofitBuilder = new e0.b_2();
        retrofitBuilder.b = RetrofitHelper.buildClient(builder, "client == null", "factory == null");
        this.api = (UnionApi) RetrofitHelper.createService(retrofitBuilder, "http://backend.example/",
                "Retrofit.Builder().clien\u2026backend.example/\").build()", UnionApi.class);
    }
}
