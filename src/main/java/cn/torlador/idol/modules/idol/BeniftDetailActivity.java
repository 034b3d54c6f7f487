package cn.torlador.idol.modules.idol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.splash.BaseActivity;
import app.api.BenefitApi;
import app.api.MacAddressUtils;
import app.api.SignInterceptor;
import app.idol.detail.BeniftDetailCallback;
import app.util.PhotoPickIntent;
import app.util.SessionState;

import support.http.client.setup.RetrofitHelper;

import cn.torlador.idol.R;

import com.gyf.barlibrary.ImmersionBar;

import e.b_2;
import e.l.b.d_2;

import f.x;

import i.e0;

import java.util.HashMap;

@b_2
public final class BeniftDetailActivity extends BaseActivity {
    public final BenefitApi apiService;
    public int benefitId;
    public HashMap viewCache;

    public BeniftDetailActivity() {
        x.b_2 clientBuilder = new x.b_2();
        SignInterceptor interceptor = SignInterceptor.INSTANCE;
        clientBuilder.t = RetrofitHelper.addInterceptor(clientBuilder.e, interceptor);
        e0.b_2 retrofitBuilder = new e0.b_2();
        retrofitBuilder.b = RetrofitHelper.buildCallFactory(clientBuilder, "client == null", "factory == null");
        this.apiService = (BenefitApi) RetrofitHelper.createService(retrofitBuilder, "http://api.fanclub.example/",
                "Retrofit.Builder().clien\u2026club.example/\").build()", BenefitApi.class);
    }

    public static final void launch(Context context, int benefitId) {
        if (context == null) {
            d_2.a("context");
            throw null;
        } else {
            Intent intent;
            (intent = new PhotoPickIntent(context, BeniftDetailActivity.class)).putExtra("FLAG_BENIFT_ID", benefitId);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131427357);
        this.setSupportActionBar((Toolbar) this.findCachedView(R.id.toolbar));
        ActionBar actionBar;
        if ((actionBar = this.getSupportActionBar()) != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        ((Toolbar) this.findCachedView(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BeniftDetailActivity.this.finish();
            }
        });
        this.benefitId = this.getIntent().getIntExtra("FLAG_BENIFT_ID", 0);
        this.apiService.getBenefitInfo(SessionState.getTokenText(), this.benefitId, MacAddressUtils.getMacAddress()).a(new BeniftDetailCallback(this, "getBenefitDetail"));
    }

    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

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
}
