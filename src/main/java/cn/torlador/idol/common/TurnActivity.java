/*
 * Shows a screen whose back image button finishes the activity. The button is found through a
 * lazily created id-to-view map, checked before calling findViewById.
 */
package cn.torlador.idol.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.splash.BaseActivity;

import cn.torlador.idol.R;

import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;

public final class TurnActivity extends BaseActivity {

    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turn);

        int backBtn = R.id.backBtn;
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // The map is empty on first creation, so this lookup always falls through to findViewById.
        View view = (View) viewCache.get(backBtn);
        if (view == null) {
            view = findViewById(backBtn);
            viewCache.put(backBtn, view);
        }
        ((ImageView) view).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TurnActivity.this.finish();
            }
        });
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).init();
    }
}
