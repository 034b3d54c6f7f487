/*
 * Shows the about screen with a fixed version label and three click targets that go back or open
 * the service-terms and privacy-policy screens, all through AboutClickListener instances that
 * differ only in their action number.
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

public final class AboutActivity extends BaseActivity {
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about);
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ((Toolbar) findCachedView(R.id.toolbar)).setNavigationOnClickListener(new AboutClickListener(0, this));
        TextView toolbarTitle = (TextView) findCachedView(R.id.toolbarTitle);
        toolbarTitle.setText("关于我们");
        TextView versionNameTextView = (TextView) findCachedView(R.id.versionNameTextView);
        // The version is a fixed string here and is not read from the package.
        versionNameTextView.setText("v1.0.7");
        ((TextView) findCachedView(R.id.serviceTextView)).setOnClickListener(new AboutClickListener(1, this));
        ((TextView) findCachedView(R.id.privacyPolicy)).setOnClickListener(new AboutClickListener(2, this));
    }

    @Override
    public void initStatusBar() {
        // Overrides the base status-bar setup with the immersion library's default setup.
        ImmersionBar.with(this).init();
    }

    // Finds a view by id and caches it for later lookups.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            // Lazily created on the first lookup; later lookups for the same id return the stored
            // view.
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
