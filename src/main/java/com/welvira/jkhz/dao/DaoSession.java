/*
 * Holds the greenDAO access objects for download records, cookie results and entries over one
 * database. The constructor copies each shared DaoConfig, gives the copy an identity scope of the
 * requested type, builds the DAO on it and registers the DAO under its entity class, so generic
 * session calls reach the right DAO. clear empties those scopes.
 */
package com.welvira.jkhz.dao;

import com.welvira.jkhz.base.retrofit.download.DownInfo;
import com.welvira.jkhz.base.retrofit.http.cookie.CookieResult;
import com.welvira.jkhz.base.view.Entry;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DownInfoDao downInfoDao;
    private final CookieResultDao cookieResultDao;
    private final EntryDao entryDao;

    private final DaoConfig downInfoDaoConfig;
    private final DaoConfig cookieResultDaoConfig;
    private final DaoConfig entryDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so that this session's identity scope is its own. The map must hold
        // an entry for each of the three DAO classes, or this lookup yields null and the clone
        // call throws.
        downInfoDaoConfig = daoConfigMap.get(DownInfoDao.class).clone();
        downInfoDaoConfig.initIdentityScope(type);

        cookieResultDaoConfig = daoConfigMap.get(CookieResultDao.class).clone();
        cookieResultDaoConfig.initIdentityScope(type);

        entryDaoConfig = daoConfigMap.get(EntryDao.class).clone();
        entryDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs carry an identity scope, since each DAO is
        // handed its config.
        downInfoDao = new DownInfoDao(downInfoDaoConfig, this);
        cookieResultDao = new CookieResultDao(cookieResultDaoConfig, this);
        entryDao = new EntryDao(entryDaoConfig, this);

        registerDao(DownInfo.class, downInfoDao);
        registerDao(CookieResult.class, cookieResultDao);
        registerDao(Entry.class, entryDao);
    }
    
    /**
     * Emptying the scopes drops the cached entity instances, so later loads read from the database
     * again, while stored rows are left untouched.
     */
    public void clear() {
        downInfoDaoConfig.clearIdentityScope();
        cookieResultDaoConfig.clearIdentityScope();
        entryDaoConfig.clearIdentityScope();
    }

    public DownInfoDao getDownInfoDao() {
        return downInfoDao;
    }

    public CookieResultDao getCookieResultDao() {
        return cookieResultDao;
    }

    public EntryDao getEntryDao() {
        return entryDao;
    }

}
