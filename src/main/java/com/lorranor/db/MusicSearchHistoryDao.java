/*
 * Stores music search terms in an SQLite table of two columns, an autoincrement _id and a nullable
 * NAME text, by filling in greenDAO's AbstractDao hooks. The static createTable and dropTable
 * manage the schema. At runtime AbstractDao calls bindValues to fill insert and update statements
 * from an entity, readKey and readEntity to rebuild objects from cursor rows, and
 * updateKeyAfterInsert to copy the new row ID back. Property ordinals, the CREATE column order,
 * bind indexes (ordinal plus one) and cursor offsets must all stay aligned.
 */
package com.lorranor.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorranor.live.entity.response.MusicSearchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MUSIC_SEARCH_HISTORY", in the form greenDAO 3.3.0's generator writes.
 */
public class MusicSearchHistoryDao extends AbstractDao<MusicSearchHistory, Long> {

    public static final String TABLENAME = "MUSIC_SEARCH_HISTORY";

    /**
     * Properties of entity MusicSearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public MusicSearchHistoryDao(DaoConfig config) {
        super(config);
    }

    public MusicSearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement becomes CREATE TABLE IF NOT EXISTS, so running it against a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_SEARCH_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicSearchHistory entity) {
        // The statement is reused across entities; clearing resets every parameter to NULL, so a
        // field skipped below because it is null is stored as NULL rather than keeping the
        // previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicSearchHistory entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 holds _id; with offset 0 and a row (7, "jazz") this returns 7, and a
        // NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MusicSearchHistory readEntity(Cursor cursor, int offset) {
        MusicSearchHistory entity = new MusicSearchHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MusicSearchHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(MusicSearchHistory entity, long rowId) {
        // Records the row ID SQLite assigned; inserting an entity with a null id that lands in row
        // 12 sets its id to 12 and returns 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MusicSearchHistory entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MusicSearchHistory entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
