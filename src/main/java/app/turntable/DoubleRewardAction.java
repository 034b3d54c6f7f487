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

public final class DoubleRewardAction extends Lambda implements Function0<Unit> {
    public final RewardListener listener;

    public DoubleRewardAction(RewardListener listener) {
        super(0);
        this.listener = listener;
    }

    @Override
    public Unit invoke() {
        Activity activity = TurntableFragment.getHostActivity(this.listener.getOuter().getFragment());
        // The event is logged only when the fragment still has a host activity. The reward below
        // is granted either way.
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
        TurntableFragment fragment = this.listener.getOuter().getFragment();
        final int rewardId = this.listener.getOuter().getRewardId();
        SQLiteOpenHelper helper = new TurnRewardDaoMaster.OpenHelper(fragment.getContext(), "idol_theme_db");
        TurnRewardSession session = new TurnRewardDaoMaster(helper.getWritableDatabase()).newSession();
        h.a.b.a turnRewardDao = session.turnRewardDao;
        h.a.b.j.f_2 queryBuilder = new h.a.b.j.f_2<>(turnRewardDao);
        queryBuilder.a(TurnRewardDao.Properties.RewardId.a(Integer.valueOf(rewardId)));
        TurnReward turnReward = (TurnReward) queryBuilder.a().a();
        // The stored count grows by the same multiple that the dialog shows.
        turnReward.count += multiple;
        turnRewardDao.a(turnReward);
        // The weekly counter gets the same multiple, which keeps it in step with the stored reward
        // count.
        MMKV.defaultMMKV().putInt("MMKV_WEEK_CHOOSE_COUNT", MMKV.defaultMMKV().getInt("MMKV_WEEK_CHOOSE_COUNT", 0) + multiple);
        new RewardDialog(TurntableFragment.getHostActivity(this.listener.getOuter().getFragment()), 0, rewardId, multiple).show();
        // This runs after the database write, so the bars read the updated count.
        this.listener.getOuter().getFragment().updateProgressBars();
        return Unit.INSTANCE;
    }
}
