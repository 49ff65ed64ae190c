/*
 * Opens the greenDAO database and, on upgrade, hands the three listed DAO classes to
 * MigrationHelper, supplying callbacks that drop and recreate every table through DaoMaster.
 */
package com.jalravex.daolib.update;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.jalravex.daolib.dao.DaoEntityDao;
import com.jalravex.daolib.dao.DaoMaster;
import com.jalravex.daolib.dao.JavaEntityDao;
import com.jalravex.daolib.dao.UserEntityDao;

import org.greenrobot.greendao.database.Database;

public class DaoUpdateHelp extends DaoMaster.OpenHelper {

    public DaoUpdateHelp(Context context, String name) {
        super(context, name);
    }

    public DaoUpdateHelp(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not consulted, so every upgrade runs the same migration
        // over these three DAO classes.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener(){

            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                // The ifExists and ifNotExists flags pass straight through, so MigrationHelper
                // decides whether the guarded forms are used.
                DaoMaster.dropAllTables(db, ifExists);
            }
        },DaoEntityDao.class, JavaEntityDao.class, UserEntityDao.class);
    }

}
