/*
 * Maps GiftResources objects to table rows for greenDAO's AbstractDao. Properties give each field
 * its column index and name, and createTable and dropTable manage the schema. bindValues writes an
 * entity into a statement, and readEntity rebuilds one from a cursor. The column order 0 to 4
 * (_id, GIFT_ID, FILE, SIZE, STATUS) must match in all of these. The key is the Long id, which is
 * filled in after insert.
 */
package com.lorranor.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GIFT_RESOURCES", in the form greenDAO 3.3.0's generator writes.
 */
public class GiftResourcesDao extends AbstractDao<GiftResources, Long> {

    public static final String TABLENAME = "GIFT_RESOURCES";

    /**
     * Properties of entity GiftResources.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name.
         * readEntity reads each column at offset plus the ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Gift_id = new Property(1, String.class, "gift_id", false, "GIFT_ID");
        public final static Property File = new Property(2, String.class, "file", false, "FILE");
        public final static Property Size = new Property(3, String.class, "size", false, "SIZE");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
    }

    public GiftResourcesDao(DaoConfig config) {
        super(config);
    }

    public GiftResourcesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is AUTOINCREMENT, so an insert with no bound id gets a new row id. STATUS is NOT
        // NULL, which matches the primitive int field.
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT_RESOURCES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GIFT_ID\" TEXT," + // 1: gift_id
                "\"FILE\" TEXT," + // 2: file
                "\"SIZE\" TEXT," + // 3: size
                "\"STATUS\" INTEGER NOT NULL);"); // 4: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_RESOURCES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftResources entity) {
        // Cleared first because a prepared statement can be reused. Without this, a null field
        // would keep the value bound for the previous entity rather than stay unbound (NULL).
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, one above the Property ordinal: 1 is _id and 5 is
            // STATUS.
            stmt.bindLong(1, id);
        }

        String gift_id = entity.getGift_id();
        if (gift_id != null) {
            stmt.bindString(2, gift_id);
        }

        String file = entity.getFile();
        if (file != null) {
            stmt.bindString(3, file);
        }

        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(4, size);
        }
        // Always bound, since an int cannot be null.
        stmt.bindLong(5, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftResources entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String gift_id = entity.getGift_id();
        if (gift_id != null) {
            stmt.bindString(2, gift_id);
        }

        String file = entity.getFile();
        if (file != null) {
            stmt.bindString(3, file);
        }

        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(4, size);
        }
        stmt.bindLong(5, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 0 is the _id column, and a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GiftResources readEntity(Cursor cursor, int offset) {
        GiftResources entity = new GiftResources();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GiftResources entity, int offset) {
        // offset is where this entity's columns start in the cursor row, so each column is read at
        // offset plus its ordinal.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGift_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSize(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No null check, because STATUS is NOT NULL.
        entity.setStatus(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(GiftResources entity, long rowId) {
        // Writes the new row id back into the entity so later update or delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GiftResources entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GiftResources entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
