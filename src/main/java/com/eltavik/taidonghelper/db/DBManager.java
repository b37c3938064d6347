/*
 * Builds one writable greenDAO session lazily on the first getInstance call. It takes App's static
 * instance as the Context, so it must not run before App.onCreate.
 */
package com.eltavik.taidonghelper.db;

import com.eltavik.taidonghelper.App;
import com.eltavik.taidonghelper.gen.DaoMaster;
import com.eltavik.taidonghelper.gen.DaoSession;

/**
 * One DaoSession over the app's database file, whose tables are created on first use.
 */
public class DBManager {
    private static final String DB_NAME = "taidong.db";
    private static DBManager instance;
    private final DaoSession daoSession;

    private DBManager() {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(App.getInstance(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * synchronized, so two first callers cannot open the file twice.
     */
    public static synchronized DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
