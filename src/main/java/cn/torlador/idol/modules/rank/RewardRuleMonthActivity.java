package cn.torlador.idol.modules.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.splash.BaseActivity;

import cn.torlador.idol.R;
import cn.torlador.idol.modules.idol.BeniftDetailActivity;

/**
 * The 月榜 benefit rules, opened from the rank header's benefit text; its button shows the 月榜
 * benefit's detail (benefit 1).
 */
public final class RewardRuleMonthActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_rule);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.toolbarTitle)).setText("月榜福利");
        ((TextView) findViewById(R.id.ruleText)).setText("月榜结束时排名前三的爱豆获得月榜福利，由粉丝打榜的爱豆数决定排名。");
        findViewById(R.id.benefitDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BeniftDetailActivity.launch(RewardRuleMonthActivity.this, 1);
            }
        });
    }
}
