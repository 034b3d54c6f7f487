package cn.torlador.greendao.gen;

import android.database.Cursor;

import app.idol.reward.TurnReward;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TURN_REWARD" (created by TurnRewardDaoMaster.OpenHelper).
 */
public class TurnRewardDao extends AbstractDao<TurnReward, Long> {

    public static final String TABLENAME = "TURN_REWARD";

    /**
     * Properties of entity TurnReward, in column order.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "rowId", true, "_id");
        public static final Property Name = new Property(1, String.class, "title", false, "NAME");
        public static final Property RewardId = new Property(2, int.class, "rewardId", false, "REWARD_ID");
        public static final Property GetCount = new Property(3, int.class, "remaining", false, "GET_COUNT");
    }

    public TurnRewardDao(DaoConfig config) {
        super(config);
    }

    public TurnRewardDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TurnReward entity) {
        stmt.clearBindings();
        if (entity.rowId != null) {
            stmt.bindLong(1, entity.rowId);
        }
        if (entity.title != null) {
            stmt.bindString(2, entity.title);
        }
        stmt.bindLong(3, entity.rewardId);
        stmt.bindLong(4, entity.remaining);
    }

    @Override
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, TurnReward entity) {
        stmt.clearBindings();
        if (entity.rowId != null) {
            stmt.bindLong(1, entity.rowId);
        }
        if (entity.title != null) {
            stmt.bindString(2, entity.title);
        }
        stmt.bindLong(3, entity.rewardId);
        stmt.bindLong(4, entity.remaining);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public TurnReward readEntity(Cursor cursor, int offset) {
        return new TurnReward(cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getInt(offset + 2), cursor.getInt(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, TurnReward entity, int offset) {
        entity.rowId = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.rewardId = cursor.getInt(offset + 2);
        entity.remaining = cursor.getInt(offset + 3);
    }

    @Override
    protected final Long updateKeyAfterInsert(TurnReward entity, long rowId) {
        entity.rowId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(TurnReward entity) {
        return entity != null ? entity.rowId : null;
    }

    @Override
    public boolean hasKey(TurnReward entity) {
        return entity.rowId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
