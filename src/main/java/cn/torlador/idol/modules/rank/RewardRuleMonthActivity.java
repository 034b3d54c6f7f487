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
 * benefit's detail (benefit 1). RewardRuleYearActivity shows the 年榜's the same way.
 */
public class RewardRuleMonthActivity extends BaseActivity {
    /** The rank these rules are of, and the id of its benefit in BeniftDetailActivity. */
    String rank = "月榜";
    int benefitId = 1;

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
        ((TextView) findViewById(R.id.toolbarTitle)).setText(rank + "福利");
        ((TextView) findViewById(R.id.ruleText)).setText(rank + "结束时排名前三的爱豆获得" + rank + "福利，由粉丝打榜的爱豆数决定排名。");
        findViewById(R.id.benefitDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BeniftDetailActivity.launch(RewardRuleMonthActivity.this, benefitId);
            }
        });
    }
}
