/*
 * Shows the earning-guide screen: a static layout with a toolbar whose back arrow closes the
 * screen and a fixed title; all views are looked up through the id cache in findCachedView.
 */
package cn.torlador.idol.modules.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.splash.BaseActivity;

import cn.torlador.idol.R;

import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;

public final class EarnStrategyActivity extends BaseActivity {
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_earn_strategy);
        // The layout must be set before this call, or the toolbar lookup finds nothing.
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ((Toolbar) findCachedView(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Closing is the only thing the navigation icon does here; no analytics event is
                // logged.
                EarnStrategyActivity.this.finish();
            }
        });
        TextView toolbarTitle = (TextView) findCachedView(R.id.toolbarTitle);
        toolbarTitle.setText("赚豆攻略");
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
