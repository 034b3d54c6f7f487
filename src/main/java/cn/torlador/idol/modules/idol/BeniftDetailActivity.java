/*
 * Shows the details of one benefit. launch starts this activity with the benefit id as an extra.
 * onCreate sets up a toolbar whose navigation button closes the screen, reads the id back and asks
 * BenefitApi for that benefit's info. The service is built in the constructor on an OkHttp client
 * carrying the shared SignInterceptor, and the response goes to BeniftDetailCallback along with
 * this activity.
 */
package cn.torlador.idol.modules.idol;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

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

import common.text.RetrofitHelper;

import cn.torlador.idol.R;

import com.gyf.barlibrary.ImmersionBar;

import kotlin.jvm.internal.Intrinsics;



import java.util.HashMap;

public final class BeniftDetailActivity extends BaseActivity {
    /**
     * Built once per activity instance; every request it makes passes through the SignInterceptor
     * added to its client.
     */
    public final BenefitApi apiService;
    public int benefitId;
    public HashMap viewCache;

    public BeniftDetailActivity() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        SignInterceptor interceptor = SignInterceptor.instance;
        clientBuilder.addInterceptor(interceptor);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(clientBuilder.build());
        this.apiService = RetrofitHelper.createService(retrofitBuilder, "http://api.fanclub.example/",
                "Retrofit.Builder().clien\u2026club.example/\").build()", BenefitApi.class);
    }

    public static final void launch(Context context, int benefitId) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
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
        this.setContentView(R.layout.activity_benift_detail);
        this.setSupportActionBar((Toolbar) this.findCachedView(R.id.toolbar));
        ActionBar actionBar;
        if ((actionBar = this.getSupportActionBar()) != null) {
            // Hides the action bar's own title, leaving the toolbar layout to show any heading.
            actionBar.setDisplayShowTitleEnabled(false);
        }

        ((Toolbar) this.findCachedView(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BeniftDetailActivity.this.finish();
            }
        });
        // A missing extra yields 0, and that 0 is still sent as the benefit id.
        this.benefitId = this.getIntent().getIntExtra("FLAG_BENIFT_ID", 0);
        // The call is enqueued and runs asynchronously with the session token, the id and the
        // device MAC address; the callback is given this activity to show the result.
        this.apiService.getBenefitInfo(SessionState.getTokenText(), this.benefitId, MacAddressUtils.getMacAddress()).enqueue(new BeniftDetailCallback(this, "getBenefitDetail"));
    }

    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The cache is checked first. A miss, including a null stored earlier, falls through to
        // findViewById and stores what it finds, so later calls for the same id skip the view-tree
        // search.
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
