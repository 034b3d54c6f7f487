/*
 * Prepares the prize wheel's state. It seeds the reward table of the idol_theme_db database when
 * that table is empty. It clears each prize's remaining count when a new week starts, and refills
 * the daily spin counters stored in MMKV on a new day. The weekly and daily checks both compare
 * the current time with MMKV_LAST_GET_DEBRIS_TIME as read at entry, and weekStart supplies the
 * week boundary. The database is opened through its own helper for seeding and again for the
 * weekly reset, and each helper is closed after use.
 */
package app.idol.reward;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.config.AppConfig;
import app.reward.db.TurnRewardDaoMaster;
import app.reward.db.TurnRewardSession;

import cn.torlador.greendao.gen.TurnRewardDao;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Calendar;
import java.util.List;

// 初始化默认的抽奖数据
public final class RewardSeeder {
    // 如果奖品数据库中没有数据，初始化数据
    public static final void seedRewards(Context context) {
        if (context == null) {
            // A null context always throws, because the check is handed null directly.
            Intrinsics.checkNotNullParameter(null, "context");
        }

        // Opens or creates idol_theme_db; this helper is closed once seeding is done.
        TurnRewardDaoMaster.UpgradeHelper helper = new TurnRewardDaoMaster.UpgradeHelper(context, "idol_theme_db");

        SQLiteDatabase wd = helper.getWritableDatabase();

        TurnRewardDaoMaster daoMaster = new TurnRewardDaoMaster(wd);
        TurnRewardSession daoSession = daoMaster.newSession();
        Intrinsics.checkExpressionValueIsNotNull(daoSession, "daoSession");
        AbstractDao rewardDao = daoSession.turnRewardDao;
        List<TurnReward> rewards = rewardDao.queryBuilder().list();
        // Seeding runs only on an empty table, so existing rows and their counts are left alone on
        // later calls.
        if (rewards.isEmpty()) {
            Intrinsics.checkExpressionValueIsNotNull(rewardDao, "rewardDao");
            // Eight rows are inserted: prize ids 1 to 7 plus id 0 for the no-prize entry, all
            // starting with 0 remaining. The weekly reset below looks up ids 1 to 7 by value.
            TurnReward huaweiReward = new TurnReward();
            huaweiReward.title = "华为P30pro";
            huaweiReward.remaining = 0;
            huaweiReward.rewardId = 1;
            rewardDao.insert(huaweiReward);

            TurnReward ipadReward = new TurnReward();
            ipadReward.title = "ipadair3";
            ipadReward.remaining = 0;
            ipadReward.rewardId = 2;
            rewardDao.insert(ipadReward);

            TurnReward xiaomiReward = new TurnReward();
            xiaomiReward.title = "小米平衡车";
            xiaomiReward.remaining = 0;
            xiaomiReward.rewardId = 3;
            rewardDao.insert(xiaomiReward);

            TurnReward yuan200Reward = new TurnReward();
            yuan200Reward.title = "200万爱豆";
            yuan200Reward.remaining = 0;
            yuan200Reward.rewardId = 4;
            rewardDao.insert(yuan200Reward);

            TurnReward yuan20Reward = new TurnReward();
            yuan20Reward.title = "20万爱豆";
            yuan20Reward.remaining = 0;
            yuan20Reward.rewardId = 5;
            rewardDao.insert(yuan20Reward);

            TurnReward yuan5Reward = new TurnReward();
            yuan5Reward.title = "5万爱豆";
            yuan5Reward.remaining = 0;
            yuan5Reward.rewardId = 6;
            rewardDao.insert(yuan5Reward);

            TurnReward liuliangReward = new TurnReward();
            liuliangReward.title = "10G流量";
            liuliangReward.remaining = 0;
            liuliangReward.rewardId = 7;
            rewardDao.insert(liuliangReward);

            TurnReward thanksReward = new TurnReward();
            thanksReward.title = "谢谢参与";
            thanksReward.remaining = 0;
            thanksReward.rewardId = 0;
            rewardDao.insert(thanksReward);
        }
        helper.close();

        // 上次获取碎片的时间，单位毫秒
        long lastGetDebrisLong = MMKV.defaultMMKV().getLong("MMKV_LAST_GET_DEBRIS_TIME", 0);
        // Daily free spins for the refill at the end; 3 is the default passed when asking for
        // phone_draw_daily_free.
        int i = AppConfig.INSTANCE.getConfigInt("phone_draw_daily_free", 3);

        // This method writes the stored time only in the weekly branch, so while none is stored
        // the daily counters are refilled on every call.
        if (lastGetDebrisLong != 0L) {

            // 本周与上次存储的时间不匹配，初始化
            long currentTime = System.currentTimeMillis();
            Calendar calendar1 = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(calendar1, "calendar1");
            calendar1.setTimeInMillis(lastGetDebrisLong);
            Intrinsics.checkExpressionValueIsNotNull(calendar2, "calendar2");
            calendar2.setTimeInMillis(currentTime);

            // 是否是同一周
            boolean sameWeek = weekStart(calendar1) == weekStart(calendar2);

            if (!sameWeek) {
                // 重置所有奖品的抽奖次数
                TurnRewardDaoMaster.UpgradeHelper helper2 = new TurnRewardDaoMaster.UpgradeHelper(context, "idol_theme_db");
                TurnRewardDaoMaster daoMaster2 = new TurnRewardDaoMaster(helper2.getWritableDatabase());
                TurnRewardSession daoSession2 = daoMaster2.newSession();
                Intrinsics.checkExpressionValueIsNotNull(daoSession2, "daoSession");
                AbstractDao rewardDao2 = daoSession2.turnRewardDao;
                QueryBuilder<TurnReward> huaweiQuery = rewardDao2.queryBuilder();
                huaweiQuery.where(TurnRewardDao.Properties.RewardId.eq(Integer.valueOf(1)));
                // unique returns null when no row has this id, and the check after it then throws,
                // so this branch relies on the seeded rows existing.
                TurnReward huaweiReward = (TurnReward) huaweiQuery.build().unique();

                Intrinsics.checkExpressionValueIsNotNull(huaweiReward, "huaweiReward");
                // Only ids 1 to 7 are reset; the no-prize row with id 0 keeps its count.
                huaweiReward.remaining = 0;
                rewardDao2.update(huaweiReward);

                QueryBuilder<TurnReward> ipadQuery = rewardDao2.queryBuilder();
                ipadQuery.where(TurnRewardDao.Properties.RewardId.eq(Integer.valueOf(2)));
                TurnReward ipadReward = (TurnReward) ipadQuery.build().unique();
                Intrinsics.checkExpressionValueIsNotNull(ipadReward, "ipadReward");
                ipadReward.remaining = 0;
                rewardDao2.update(ipadReward);

                QueryBuilder<TurnReward> xiaomiQuery = rewardDao2.queryBuilder();
                xiaomiQuery.where(TurnRewardDao.Properties.RewardId.eq(Integer.valueOf(3)));
                TurnReward xiaomiReward = (TurnReward) xiaomiQuery.build().unique();
                Intrinsics.checkExpressionValueIsNotNull(xiaomiReward, "xiaomiReward");
                xiaomiReward.remaining = 0;
                rewardDao2.update(xiaomiReward);

                QueryBuilder<TurnReward> yuan200Query = rewardDao2.queryBuilder();
                yuan200Query.where(TurnRewardDao.Properties.RewardId.eq(Integer.valueOf(4)));
                TurnReward yuan200Reward = (TurnReward) yuan200Query.build().unique();
                Intrinsics.checkExpressionValueIsNotNull(yuan200Reward, "yuan200Reward");
                yuan200Reward.remaining = 0;
                rewardDao2.update(yuan200Reward);

                QueryBuilder<TurnReward> yuan20Query = rewardDao2.queryBuilder();
                yuan20Query.where(TurnRewardDao.Properties.RewardId.eq(Integer.valueOf(5)));
                TurnReward yuan20Reward = (TurnReward) yuan20Query.build().unique();
                Intrinsics.checkExpressionValueIsNotNull(yuan20Reward, "yuan20Reward");
                yuan20Reward.remaining = 0;
                rewardDao2.update(yuan20Reward);

                QueryBuilder<TurnReward> yuan5Query = rewardDao2.queryBuilder();
                yuan5Query.where(TurnRewardDao.Properties.RewardId.eq(Integer.valueOf(6)));
                TurnReward yuan5Reward = (TurnReward) yuan5Query.build().unique();
                Intrinsics.checkExpressionValueIsNotNull(yuan5Reward, "yuan5Reward");
                yuan5Reward.remaining = 0;
                rewardDao2.update(yuan5Reward);

                QueryBuilder<TurnReward> liuliangQuery = rewardDao2.queryBuilder();
                liuliangQuery.where(TurnRewardDao.Properties.RewardId.eq(Integer.valueOf(7)));
                TurnReward liuliangReward = (TurnReward) liuliangQuery.build().unique();
                Intrinsics.checkExpressionValueIsNotNull(liuliangReward, "liuliang10Reward");
                liuliangReward.remaining = 0;
                rewardDao2.update(liuliangReward);
                helper2.close();

                // 记录本次重置的时间
                MMKV.defaultMMKV().putLong("MMKV_LAST_GET_DEBRIS_TIME", System.currentTimeMillis());
                MMKV.defaultMMKV().putInt("MMKV_WEEK_CHOOSE_COUNT", 0);
            }

            // 判断是否是同一天
            long currentTime2 = System.currentTimeMillis();
            Calendar calendar3 = Calendar.getInstance();
            Calendar calendar4 = Calendar.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(calendar3, "calendar1");
            calendar3.setTimeInMillis(lastGetDebrisLong);
            Intrinsics.checkExpressionValueIsNotNull(calendar4, "calendar2");
            calendar4.setTimeInMillis(currentTime2);

            // Fields are read in the default time zone, so a new day begins at local midnight.
            boolean sameDay = calendar3.get(Calendar.YEAR) == calendar4.get(Calendar.YEAR) && calendar3.get(Calendar.MONTH) == calendar4.get(Calendar.MONTH) && calendar3.get(Calendar.DAY_OF_MONTH) == calendar4.get(Calendar.DAY_OF_MONTH);

            if (sameDay) {
                // 不是新的一天，本次使用缓存里面的值
                return;
            }
        }

        // 首次或新的一天，重置抽奖次数
        MMKV.defaultMMKV().putInt("MMKV_TURN_LEFT_COUNT", i);
        MMKV.defaultMMKV().putInt("MMKV_TURN_NEED_SHOW_CHANCE_COUNT", i);
    }

    // 返回所在周第一天零点的时间，单位毫秒
    private static long weekStart(Calendar c) {
        // Works on a clone, so the caller's calendar is not moved.
        Calendar s = (Calendar) c.clone();
        // diff is the number of days back to the locale's first weekday. With Sunday first (1), a
        // Wednesday (4) gives (4-1+7)%7 = 3. With Monday first (2), a Sunday (1) gives (1-2+7)%7 =
        // 6, stepping back to the previous Monday. The time fields are then zeroed to reach local
        // midnight.
        int diff = (s.get(Calendar.DAY_OF_WEEK) - s.getFirstDayOfWeek() + 7) % 7;
        s.add(Calendar.DAY_OF_MONTH, -diff);
        s.set(Calendar.HOUR_OF_DAY, 0);
        s.set(Calendar.MINUTE, 0);
        s.set(Calendar.SECOND, 0);
        s.set(Calendar.MILLISECOND, 0);
        return s.getTimeInMillis();
    }
}
