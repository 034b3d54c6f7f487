/*
 * Sets up greenDAO access to a single TURN_REWARD table. The open helpers create the table at
 * schema version 1 and rebuild it on upgrade. The master wraps an open SQLiteDatabase, registers
 * the TurnRewardDao configuration, and hands out sessions that share that database and
 * configuration map. Construct the master once per database, then call newSession for each unit of
 * work.
 */
package app.reward.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.torlador.greendao.gen.TurnRewardDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class TurnRewardDaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /**
     * Abstract because greenDAO's open helper leaves onUpgrade to subclasses; onCreate builds the
     * table with an autoincrement _id key and non-null REWARD_ID and GET_COUNT columns.
     */
    public abstract static class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, 1);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            db.execSQL("CREATE TABLE " + "" + "\"TURN_REWARD\" ("
                    + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + "\"NAME\" TEXT,"
                    + "\"REWARD_ID\" INTEGER NOT NULL ," + "\"GET_COUNT\" INTEGER NOT NULL );");
        }
    }

    public static class UpgradeHelper extends OpenHelper {

        public UpgradeHelper(Context context, String name) {
            super(context, name);
        }

        /**
         * Any version change drops TURN_REWARD and recreates it empty, so every stored reward row
         * is lost on upgrade.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            db.execSQL("DROP TABLE " + "IF EXISTS " + "\"TURN_REWARD\"");
            onCreate(db);
        }
    }

    public TurnRewardDaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), 1);
        DaoConfig daoConfig = new DaoConfig(this.db, TurnRewardDao.class);
        daoConfigMap.put(TurnRewardDao.class, daoConfig);
    }

    public TurnRewardSession newSession() {
        return new TurnRewardSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public TurnRewardSession newSession(IdentityScopeType type) {
        return new TurnRewardSession(db, type, daoConfigMap);
    }
}
