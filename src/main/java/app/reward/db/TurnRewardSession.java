/*
 * Builds a greenDAO session around TurnRewardDao. It copies the master's shared DaoConfig,
 * attaches an identity scope chosen from the requested type, creates the DAO and registers it for
 * the TurnReward entity.
 */
package app.reward.db;

import app.idol.reward.TurnReward;

import cn.torlador.greendao.gen.TurnRewardDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.identityscope.IdentityScopeLong;
import org.greenrobot.greendao.identityscope.IdentityScopeObject;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class TurnRewardSession extends AbstractDaoSession {

    public final DaoConfig turnRewardDaoConfig;
    public final TurnRewardDao turnRewardDao;

    public TurnRewardSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        DaoConfig sourceConfig = daoConfigMap.get(TurnRewardDao.class);
        IdentityScope<?, ?> identityScope = null;
        // The master must have registered TurnRewardDao first; without it, construction fails here
        // with a NullPointerException.
        if (sourceConfig == null) {
            throw new NullPointerException();
        }
        // Copied so that each session owns its identity scope instead of altering the config
        // shared through the master's map.
        turnRewardDaoConfig = new DaoConfig(sourceConfig);
        // None leaves the scope null, so nothing is cached; Session picks a long-keyed or
        // object-keyed cache from the key type; any other type is rejected.
        if (type != IdentityScopeType.None) {
            if (type != IdentityScopeType.Session) {
                throw new IllegalArgumentException("Unsupported type: " + type);
            }
            identityScope = turnRewardDaoConfig.keyIsNumeric ? new IdentityScopeLong<>() : new IdentityScopeObject<>();
        }
        turnRewardDaoConfig.setIdentityScope(identityScope);

        turnRewardDao = new TurnRewardDao(turnRewardDaoConfig, this);

        registerDao(TurnReward.class, turnRewardDao);
    }

}
