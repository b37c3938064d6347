/*
 * Holds one GongSuoDao and one TaiDongDao that share this session and its database. The
 * constructor clones each DAO's config from the supplied map and gives each clone an identity
 * scope of the requested type. It then builds the DAOs on those clones and registers them by
 * entity class. clear() empties both scopes, and the getters return the same two instances every
 * time.
 */
package com.eltavik.taidonghelper.gen;

import com.eltavik.taidonghelper.db.GongSuo;
import com.eltavik.taidonghelper.db.TaiDong;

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

    private final DaoConfig gongSuoDaoConfig;
    private final DaoConfig taiDongDaoConfig;

    private final GongSuoDao gongSuoDao;
    private final TaiDongDao taiDongDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity-scope state apart from the shared map entry. The
        // map must hold a GongSuoDao entry, or get returns null and the clone call throws.
        gongSuoDaoConfig = daoConfigMap.get(GongSuoDao.class).clone();
        gongSuoDaoConfig.initIdentityScope(type);

        taiDongDaoConfig = daoConfigMap.get(TaiDongDao.class).clone();
        taiDongDaoConfig.initIdentityScope(type);

        gongSuoDao = new GongSuoDao(gongSuoDaoConfig, this);
        taiDongDao = new TaiDongDao(taiDongDaoConfig, this);

        registerDao(GongSuo.class, gongSuoDao);
        registerDao(TaiDong.class, taiDongDao);
    }
    
    public void clear() {
        gongSuoDaoConfig.clearIdentityScope();
        taiDongDaoConfig.clearIdentityScope();
    }

    public GongSuoDao getGongSuoDao() {
        return gongSuoDao;
    }

    public TaiDongDao getTaiDongDao() {
        return taiDongDao;
    }

}
