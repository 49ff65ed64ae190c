/*
 * Holds one process-wide greenDAO session over the database file daolib.db, which DaoUpdateHelp
 * opens for writing. getInstance returns null until init has run, and each later init builds a new
 * session that replaces the old instance.
 */
package com.jalravex.daolib;

import android.content.Context;

import com.jalravex.daolib.dao.DaoMaster;
import com.jalravex.daolib.dao.DaoSession;
import com.jalravex.daolib.update.DaoUpdateHelp;

public class DaoManager {
    private static final String DB_NAME = "daolib.db";
    private static DaoManager instance;

    private final DaoSession daoSession;

    private DaoManager(Context context) {
        DaoUpdateHelp helper = new DaoUpdateHelp(context, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static void init(Context context) {
        // The application context is passed on, so the helper stays bound to the application
        // rather than to the calling Activity or Service.
        instance = new DaoManager(context.getApplicationContext());
    }

    public static DaoManager getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
