/*
 * Builds one greenDAO session over a database, creating the DAOs for Auth, News and WorkRecord
 * entities and registering each under its entity class. Each DAO's config is cloned from the
 * shared config map and given its own identity scope of the requested type. The DAO is then built
 * on that clone, and clear() empties those three scopes.
 */
package xdnj.towerlock2.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import xdnj.towerlock2.greendao.Auth;
import xdnj.towerlock2.greendao.news.News;
import xdnj.towerlock2.greendao.work.WorkRecord;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig authDaoConfig;
    private final DaoConfig newsDaoConfig;
    private final DaoConfig workRecordDaoConfig;

    private final AuthDao authDao;
    private final NewsDao newsDao;
    private final WorkRecordDao workRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Map.get returns null when the map has no AuthDao.class entry, so the clone call then
        // throws a NullPointerException; the same holds for the next two configs.
        authDaoConfig = daoConfigMap.get(AuthDao.class).clone();
        authDaoConfig.initIdentityScope(type);

        newsDaoConfig = daoConfigMap.get(NewsDao.class).clone();
        newsDaoConfig.initIdentityScope(type);

        workRecordDaoConfig = daoConfigMap.get(WorkRecordDao.class).clone();
        workRecordDaoConfig.initIdentityScope(type);

        // Each DAO is constructed only after its config has its identity scope, because the DAO
        // takes that config at construction.
        authDao = new AuthDao(authDaoConfig, this);
        newsDao = new NewsDao(newsDaoConfig, this);
        workRecordDao = new WorkRecordDao(workRecordDaoConfig, this);

        // Registering by entity class lets the session's generic methods find the matching DAO.
        registerDao(Auth.class, authDao);
        registerDao(News.class, newsDao);
        registerDao(WorkRecord.class, workRecordDao);
    }
    
    /**
     * Only the cached entity objects are dropped; rows in the database stay, and later loads read
     * them again.
     */
    public void clear() {
        authDaoConfig.clearIdentityScope();
        newsDaoConfig.clearIdentityScope();
        workRecordDaoConfig.clearIdentityScope();
    }

    public AuthDao getAuthDao() {
        return authDao;
    }

    public NewsDao getNewsDao() {
        return newsDao;
    }

    public WorkRecordDao getWorkRecordDao() {
        return workRecordDao;
    }

}
