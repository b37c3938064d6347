/*
 * Ties both DAOs to one schema version. The constructor registers their classes so that sessions
 * can build them, and OpenHelper creates both tables when the database file is first made.
 */
package com.eltavik.taidonghelper.gen;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of schema version 1: knows both DAOs, creates their tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates the underlying database tables. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        GongSuoDao.createTable(db, ifNotExists);
        TaiDongDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(GongSuoDao.class);
        registerDaoClass(TaiDongDao.class);
    }

    /**
     * Session scope keeps one entity object per key within a session, so repeated loads of the
     * same row return the same instance.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables when the database file is new.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false: a new file has no tables yet, so a plain CREATE TABLE is used without IF NOT
            // EXISTS.
            createAllTables(db, false);
        }
    }
}
