package com.lorranor.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorranor.live.entity.VideoWatch;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_WATCH", in the form greenDAO 3.3.0's generator writes.
 */
public class VideoWatchDao extends AbstractDao<VideoWatch, Long> {

    public static final String TABLENAME = "VIDEO_WATCH";

    /**
     * Properties of entity VideoWatch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Video_id = new Property(0, Long.class, "video_id", true, "VIDEO_ID");
        public final static Property Max_duration = new Property(1, String.class, "max_duration", false, "MAX_DURATION");
        public final static Property Start_time = new Property(2, String.class, "start_time", false, "START_TIME");
        public final static Property Sum_duration = new Property(3, String.class, "sum_duration", false, "SUM_DURATION");
        public final static Property Upload_status = new Property(4, int.class, "upload_status", false, "UPLOAD_STATUS");
    }

    public VideoWatchDao(DaoConfig config) {
        super(config);
    }

    public VideoWatchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_WATCH\" (" + //
                "\"VIDEO_ID\" INTEGER PRIMARY KEY ," + // 0: video_id
                "\"MAX_DURATION\" TEXT," + // 1: max_duration
                "\"START_TIME\" TEXT," + // 2: start_time
                "\"SUM_DURATION\" TEXT," + // 3: sum_duration
                "\"UPLOAD_STATUS\" INTEGER NOT NULL);"); // 4: upload_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_WATCH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoWatch entity) {
        stmt.clearBindings();

        Long video_id = entity.getVideo_id();
        if (video_id != null) {
            stmt.bindLong(1, video_id);
        }

        String max_duration = entity.getMax_duration();
        if (max_duration != null) {
            stmt.bindString(2, max_duration);
        }

        String start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindString(3, start_time);
        }

        String sum_duration = entity.getSum_duration();
        if (sum_duration != null) {
            stmt.bindString(4, sum_duration);
        }
        stmt.bindLong(5, entity.getUpload_status());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoWatch entity) {
        stmt.clearBindings();

        Long video_id = entity.getVideo_id();
        if (video_id != null) {
            stmt.bindLong(1, video_id);
        }

        String max_duration = entity.getMax_duration();
        if (max_duration != null) {
            stmt.bindString(2, max_duration);
        }

        String start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindString(3, start_time);
        }

        String sum_duration = entity.getSum_duration();
        if (sum_duration != null) {
            stmt.bindString(4, sum_duration);
        }
        stmt.bindLong(5, entity.getUpload_status());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoWatch readEntity(Cursor cursor, int offset) {
        VideoWatch entity = new VideoWatch();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoWatch entity, int offset) {
        entity.setVideo_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMax_duration(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStart_time(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSum_duration(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpload_status(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoWatch entity, long rowId) {
        entity.setVideo_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoWatch entity) {
        if (entity != null) {
            return entity.getVideo_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoWatch entity) {
        return entity.getVideo_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
