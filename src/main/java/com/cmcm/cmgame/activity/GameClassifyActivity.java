package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.cloudconfig.GameClassifyFragment;

/**
 * The games of one classify tab on their own screen.
 */
public class GameClassifyActivity extends FragmentActivity {
    public static void start(Activity activity, int position, String uiSetting, String name) {
        Intent intent = new Intent(activity, GameClassifyActivity.class);
        intent.putExtra("gameListPos", position);
        intent.putExtra("uiSetting", uiSetting);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("name"));
        FrameLayout container = new FrameLayout(this);
        container.setId(android.view.View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            GameClassifyFragment fragment = new GameClassifyFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }
}
