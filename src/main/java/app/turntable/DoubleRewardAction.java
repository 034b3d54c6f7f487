/*
 * Runs after a doubling video on the turntable screen. It logs an analytics event, adds a random 1
 * to 4 extra uses to one stored TurnReward, and adds the same amount to the weekly count in MMKV.
 * It then shows a RewardDialog and refreshes the fragment's progress bars. The database is opened
 * and closed within the call.
 */
package app.turntable;

import android.app.Activity;
import android.database.sqlite.SQLiteOpenHelper;

import app.idol.reward.TurnReward;
import app.reward.db.TurnRewardDaoMaster;
import app.reward.db.TurnRewardSession;

import cn.torlador.greendao.gen.TurnRewardDao;
import cn.torlador.idol.turntable.TurntableFragment;

import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.random.Random;

import org.greenrobot.greendao.query.QueryBuilder;

public final class DoubleRewardAction extends Lambda<Unit> implements Function0<Unit> {
    public final TurntableFragment fragment;

    public final int rewardId;

    public DoubleRewardAction(TurntableFragment fragment, int rewardId) {
        super(0);
        this.fragment = fragment;
        this.rewardId = rewardId;
    }

    @Override
    public Unit invoke() {
        Activity activity = TurntableFragment.getHostActivity(this.fragment);
        if (activity != null) {
            MobclickAgent.onEvent(activity, "PhoneDraw", "VideoDouble");
        }
        // 随机增加 1~4 次
        int roll = Random.Default.nextInt(20000);
        int multiple;
        if (roll < 5000) {
            multiple = 1;
        } else if (roll < 10000) {
            multiple = 2;
        } else if (roll < 15000) {
            multiple = 3;
        } else {
            multiple = 4;
        }
        SQLiteOpenHelper helper = new TurnRewardDaoMaster.UpgradeHelper(fragment.getContext(), "idol_theme_db");
        TurnRewardSession session = new TurnRewardDaoMaster(helper.getWritableDatabase()).newSession();
        TurnRewardDao turnRewardDao = session.turnRewardDao;
        QueryBuilder<TurnReward> queryBuilder = turnRewardDao.queryBuilder();
        queryBuilder.where(TurnRewardDao.Properties.RewardId.eq(Integer.valueOf(rewardId)));
        // The query matches on RewardId, and unique() expects at most one row; its remaining count
        // is raised in memory and then written back with update before the helper closes.
        TurnReward turnReward = (TurnReward) queryBuilder.build().unique();
        turnReward.remaining += multiple;
        turnRewardDao.update(turnReward);
        helper.close();
        // Read-then-write on the default MMKV instance keeps a running weekly total, starting from
        // 0 when the key is absent.
        MMKV.defaultMMKV().putInt("MMKV_WEEK_CHOOSE_COUNT", MMKV.defaultMMKV().getInt("MMKV_WEEK_CHOOSE_COUNT", 0) + multiple);
        new RewardDialog(TurntableFragment.getHostActivity(this.fragment), 0, rewardId, multiple).show();
        this.fragment.updateProgressBars();
        return Unit.INSTANCE;
    }
}
