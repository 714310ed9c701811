/*
 * Defines the greenDAO schema at version 8. It creates and drops the seven entity tables,
 * registers their DAO classes, and hands out sessions built from that registry. OpenHelper creates
 * every table when the database file is first made. DevOpenHelper handles any version change by
 * dropping every table and recreating it, so stored rows are lost on upgrade. The DAO classes
 * registered in the constructor must match those DaoSession looks up, or creating a session fails.
 */
package com.lorranor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 8): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers as the database version. Raising it triggers onUpgrade, which in
     * DevOpenHelper empties all tables.
     */
    public static final int SCHEMA_VERSION = 8;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        GiftResourcesDao.createTable(db, ifNotExists);
        VideoDownDao.createTable(db, ifNotExists);
        MusicSingSearchHistoryDao.createTable(db, ifNotExists);
        MusicSearchHistoryDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        VideoWatchDao.createTable(db, ifNotExists);
        VideoUploadDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        GiftResourcesDao.dropTable(db, ifExists);
        VideoDownDao.dropTable(db, ifExists);
        MusicSingSearchHistoryDao.dropTable(db, ifExists);
        MusicSearchHistoryDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        VideoWatchDao.dropTable(db, ifExists);
        VideoUploadDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Opens the named file writable, creating or upgrading it if needed, and returns a session
        // with the default Session identity scope.
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass call adds a DaoConfig to daoConfigMap. DaoSession reads one entry per
     * DAO class and calls clone() on the result, so an unregistered class makes session creation
     * throw.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(GiftResourcesDao.class);
        registerDaoClass(VideoDownDao.class);
        registerDaoClass(MusicSingSearchHistoryDao.class);
        registerDaoClass(MusicSearchHistoryDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(VideoWatchDao.class);
        registerDaoClass(VideoUploadDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope keeps loaded entities cached within this one session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link
     * OpenHelper#onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a freshly created database that
            // has no tables yet.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so the drop succeeds even when a table was absent in the old
            // schema. The following onCreate then builds all seven tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
