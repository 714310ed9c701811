/*
 * Maps VideoDown beans to the nine-column VIDEO_DOWN table through greenDAO's AbstractDao. Seven
 * columns are nullable (the _id key and six TEXT fields), and two are NOT NULL integers: progress
 * and the isSelect flag, stored as 1 or 0. AbstractDao calls bindValues to fill statements,
 * readEntity and readKey to rebuild beans from cursor rows, and updateKeyAfterInsert to copy the
 * assigned row ID back; createTable and dropTable are static and run before any of that. Property
 * ordinals, CREATE column order, bind indexes (ordinal plus one) and cursor offsets must stay in
 * step.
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
 * DAO for table "VIDEO_DOWN", in the form greenDAO 3.3.0's generator writes.
 */
public class VideoDownDao extends AbstractDao<VideoDown, Long> {

    public static final String TABLENAME = "VIDEO_DOWN";

    /**
     * Properties of entity VideoDown.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Video_id = new Property(1, String.class, "video_id", false, "VIDEO_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Cover_url = new Property(3, String.class, "cover_url", false, "COVER_URL");
        public final static Property Videopath = new Property(4, String.class, "videopath", false, "VIDEOPATH");
        public final static Property Duration = new Property(5, String.class, "duration", false, "DURATION");
        public final static Property Film_size = new Property(6, String.class, "film_size", false, "FILM_SIZE");
        /**
         * Ordinal 7 as int.class; its column is NOT NULL, which matches a primitive that can never
         * be null.
         */
        public final static Property Progress = new Property(7, int.class, "progress", false, "PROGRESS");
        /**
         * Declared boolean.class but stored as INTEGER, since SQLite has no boolean type; the DAO
         * converts both ways.
         */
        public final static Property IsSelect = new Property(8, boolean.class, "isSelect", false, "IS_SELECT");
    }

    public VideoDownDao(DaoConfig config) {
        super(config);
    }

    public VideoDownDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PROGRESS and IS_SELECT are NOT NULL with no default, so every insert must bind them;
        // bindValues does so unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_DOWN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VIDEO_ID\" TEXT," + // 1: video_id
                "\"TITLE\" TEXT," + // 2: title
                "\"COVER_URL\" TEXT," + // 3: cover_url
                "\"VIDEOPATH\" TEXT," + // 4: videopath
                "\"DURATION\" TEXT," + // 5: duration
                "\"FILM_SIZE\" TEXT," + // 6: film_size
                "\"PROGRESS\" INTEGER NOT NULL," + // 7: progress
                "\"IS_SELECT\" INTEGER NOT NULL);"); // 8: isSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_DOWN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoDown entity) {
        // Resets all nine parameters to NULL so that each string skipped for being null is written
        // as NULL, not as a value left from the previous bind.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String video_id = entity.getVideo_id();
        if (video_id != null) {
            stmt.bindString(2, video_id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String cover_url = entity.getCover_url();
        if (cover_url != null) {
            stmt.bindString(4, cover_url);
        }

        String videopath = entity.getVideopath();
        if (videopath != null) {
            stmt.bindString(5, videopath);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(6, duration);
        }

        String film_size = entity.getFilm_size();
        if (film_size != null) {
            stmt.bindString(7, film_size);
        }
        // Primitives are bound without a null check; a progress of 45 is bound as 45L at index 8,
        // matching ordinal 7.
        stmt.bindLong(8, entity.getProgress());
        stmt.bindLong(9, entity.getIsSelect() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoDown entity) {
        // Same bindings as the DatabaseStatement overload, for a plain Android SQLiteStatement; a
        // new column must be added to both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String video_id = entity.getVideo_id();
        if (video_id != null) {
            stmt.bindString(2, video_id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String cover_url = entity.getCover_url();
        if (cover_url != null) {
            stmt.bindString(4, cover_url);
        }

        String videopath = entity.getVideopath();
        if (videopath != null) {
            stmt.bindString(5, videopath);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(6, duration);
        }

        String film_size = entity.getFilm_size();
        if (film_size != null) {
            stmt.bindString(7, film_size);
        }
        stmt.bindLong(8, entity.getProgress());
        stmt.bindLong(9, entity.getIsSelect() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column at offset+0 is read; the result is null if the row has no key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoDown readEntity(Cursor cursor, int offset) {
        VideoDown entity = new VideoDown();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoDown entity, int offset) {
        // Nullable columns go through isNull first so that a NULL stays null in the bean.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideo_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCover_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideopath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDuration(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFilm_size(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // PROGRESS is NOT NULL, so it is read directly with no isNull check.
        entity.setProgress(cursor.getInt(offset + 7));
        // Any non-zero value means selected; a stored 1 gives true and 0 gives false.
        entity.setIsSelect(cursor.getShort(offset + 8) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoDown entity, long rowId) {
        // Called after an insert; an entity saved with a null id that becomes row 5 leaves with id
        // 5, which later updates and deletes use as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoDown entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoDown entity) {
        // Needs a non-null entity; true once id holds a value.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
