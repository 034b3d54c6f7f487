package cn.torlador.idol.modules.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.splash.BaseActivity;

import cn.torlador.idol.R;

/**
 * Shows the privacy policy the app ships (R.string.privacy_text); the toolbar closes it.
 * ServiceActivity shows the service terms the same way.
 */
public class PrivacyPolicyActivity extends BaseActivity {
    /** The title and the text shown. */
    int title = R.string.privacy_title;
    int text = R.string.privacy_text;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_policy_text);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PrivacyPolicyActivity.this.finish();
            }
        });
        ((TextView) findViewById(R.id.toolbarTitle)).setText(title);
        ((TextView) findViewById(R.id.policyText)).setText(text);
    }
}
