package cn.torlador.idol;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.home.task.HomeFragment;
import app.idol.rank.IdolRankFragment;
import app.invite.MeFragment;
import app.splash.BaseActivity;
import app.util.PhotoPickIntent;

import cn.torlador.idol.modules.me.InviteFriendActivity;

/**
 * The main screen: a bottom tab bar (home tasks, idol ranks, me) over the content of the selected tab.
 * Each tab's fragment is made on its first selection and kept (hidden) when another tab is shown.
 */
public final class MainActivity extends BaseActivity {
    public Handler handler = new Handler();
    public final Fragment[] fragments = new Fragment[3];
    public TextView[] tabs;
    public int currentTab = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.tabs = new TextView[]{(TextView) findViewById(R.id.homeTabText), (TextView) findViewById(R.id.rankTabText),
                (TextView) findViewById(R.id.meTabText)};
        for (int i = 0; i < this.tabs.length; i++) {
            final int index = i;
            this.tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectTab(index);
                }
            });
        }
        for (int i = 0; i < this.fragments.length; i++) {
            this.fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        selectTab(0);
        app.config.AppConfig.INSTANCE.offerUpdate(this);
    }

    public void selectTab(int index) {
        if (index == this.currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < this.fragments.length; i++) {
            if (i != index && this.fragments[i] != null) {
                transaction.hide(this.fragments[i]);
            }
        }
        Fragment fragment = this.fragments[index];
        if (fragment == null) {
            fragment = index == 0 ? new HomeFragment() : index == 1 ? new IdolRankFragment() : new MeFragment();
            this.fragments[index] = fragment;
            transaction.add(R.id.mainContent, fragment, "tab" + index);
        } else {
            transaction.show(fragment);
        }
        transaction.commitNow();
        this.currentTab = index;
        for (int i = 0; i < this.tabs.length; i++) {
            this.tabs[i].setSelected(i == index);
            this.tabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.main_tab_selected : R.color.main_tab_normal));
        }
    }

    public void showInviteDialog() {
        startActivity(new PhotoPickIntent(this, InviteFriendActivity.class));
    }

    @Override
    public void onDestroy() {
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
