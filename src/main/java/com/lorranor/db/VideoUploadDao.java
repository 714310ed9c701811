/*
 * Persists VideoUpload records, one row per entity, in the 26-column VIDEO_UPLOAD table through
 * greenDAO's AbstractDao. Twenty-one columns are nullable (the _id key and twenty TEXT fields),
 * and five are NOT NULL integers: mState, isChecked, visible, regeo_level and is_synchro, with
 * isChecked stored as 1 or 0. AbstractDao calls bindValues to write an entity's fields into an
 * insert or update statement, readEntity to rebuild an entity from a cursor row starting at a
 * given offset, and updateKeyAfterInsert to put the new row ID into the entity. For every column,
 * the ordinal in Properties, the position in CREATE, the bind index (ordinal plus one) and the
 * cursor offset must agree.
 */
package com.lorranor.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorranor.videoupload.uploadmodule.VideoUpload;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_UPLOAD", in the form greenDAO 3.3.0's generator writes.
 */
public class VideoUploadDao extends AbstractDao<VideoUpload, Long> {

    public static final String TABLENAME = "VIDEO_UPLOAD";

    /**
     * Properties of entity VideoUpload.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary key, stored in _id; the other 25 properties are plain
         * columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sign = new Property(1, String.class, "sign", false, "SIGN");
        public final static Property Create_time = new Property(2, String.class, "create_time", false, "CREATE_TIME");
        public final static Property Describe = new Property(3, String.class, "describe", false, "DESCRIBE");
        public final static Property Video_id = new Property(4, String.class, "video_id", false, "VIDEO_ID");
        public final static Property Video_url = new Property(5, String.class, "video_url", false, "VIDEO_URL");
        public final static Property Cover_url = new Property(6, String.class, "cover_url", false, "COVER_URL");
        public final static Property Videopath = new Property(7, String.class, "videopath", false, "VIDEOPATH");
        public final static Property Duration = new Property(8, String.class, "duration", false, "DURATION");
        /**
         * Property name mState maps to column M_STATE; it is int.class, so the column is NOT NULL
         * and is always bound.
         */
        public final static Property MState = new Property(9, int.class, "mState", false, "M_STATE");
        public final static Property CoverPath = new Property(10, String.class, "coverPath", false, "COVER_PATH");
        public final static Property User_id = new Property(11, String.class, "user_id", false, "USER_ID");
        /**
         * A String, not a boolean, and stored as TEXT, so any text or null can be saved here.
         */
        public final static Property IsDown = new Property(12, String.class, "isDown", false, "IS_DOWN");
        public final static Property Topic = new Property(13, String.class, "topic", false, "TOPIC");
        public final static Property Friends = new Property(14, String.class, "friends", false, "FRIENDS");
        /**
         * Unlike IS_DOWN, this flag is a real boolean, kept as INTEGER 1 or 0.
         */
        public final static Property IsChecked = new Property(15, boolean.class, "isChecked", false, "IS_CHECKED");
        /**
         * An int, not a flag: VISIBLE is a NOT NULL INTEGER that holds whatever number the entity
         * carries.
         */
        public final static Property Visible = new Property(16, int.class, "visible", false, "VISIBLE");
        public final static Property Music_id = new Property(17, String.class, "music_id", false, "MUSIC_ID");
        public final static Property Location_name = new Property(18, String.class, "location_name", false, "LOCATION_NAME");
        /**
         * LNG and LAT are TEXT, so their values are saved and returned as the exact strings given,
         * with no numeric conversion.
         */
        public final static Property Lng = new Property(19, String.class, "lng", false, "LNG");
        public final static Property Lat = new Property(20, String.class, "lat", false, "LAT");
        public final static Property Poi_id = new Property(21, String.class, "poi_id", false, "POI_ID");
        public final static Property Goods_id = new Property(22, String.class, "goods_id", false, "GOODS_ID");
        public final static Property Goods_type = new Property(23, String.class, "goods_type", false, "GOODS_TYPE");
        /**
         * int.class makes REGEO_LEVEL a NOT NULL INTEGER; the same holds for IS_SYNCHRO below.
         */
        public final static Property Regeo_level = new Property(24, int.class, "regeo_level", false, "REGEO_LEVEL");
        /**
         * Last ordinal, 25, so it binds at index 26, the final parameter of the statement.
         */
        public final static Property Is_synchro = new Property(25, int.class, "is_synchro", false, "IS_SYNCHRO");
    }

    public VideoUploadDao(DaoConfig config) {
        super(config);
    }

    public VideoUploadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Five columns are NOT NULL with no default, so each insert must bind them; both
        // bindValues overloads bind them unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_UPLOAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SIGN\" TEXT," + // 1: sign
                "\"CREATE_TIME\" TEXT," + // 2: create_time
                "\"DESCRIBE\" TEXT," + // 3: describe
                "\"VIDEO_ID\" TEXT," + // 4: video_id
                "\"VIDEO_URL\" TEXT," + // 5: video_url
                "\"COVER_URL\" TEXT," + // 6: cover_url
                "\"VIDEOPATH\" TEXT," + // 7: videopath
                "\"DURATION\" TEXT," + // 8: duration
                "\"M_STATE\" INTEGER NOT NULL," + // 9: mState
                "\"COVER_PATH\" TEXT," + // 10: coverPath
                "\"USER_ID\" TEXT," + // 11: user_id
                "\"IS_DOWN\" TEXT," + // 12: isDown
                "\"TOPIC\" TEXT," + // 13: topic
                "\"FRIENDS\" TEXT," + // 14: friends
                "\"IS_CHECKED\" INTEGER NOT NULL," + // 15: isChecked
                "\"VISIBLE\" INTEGER NOT NULL," + // 16: visible
                "\"MUSIC_ID\" TEXT," + // 17: music_id
                "\"LOCATION_NAME\" TEXT," + // 18: location_name
                "\"LNG\" TEXT," + // 19: lng
                "\"LAT\" TEXT," + // 20: lat
                "\"POI_ID\" TEXT," + // 21: poi_id
                "\"GOODS_ID\" TEXT," + // 22: goods_id
                "\"GOODS_TYPE\" TEXT," + // 23: goods_type
                "\"REGEO_LEVEL\" INTEGER NOT NULL," + // 24: regeo_level
                "\"IS_SYNCHRO\" INTEGER NOT NULL);"); // 25: is_synchro
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_UPLOAD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoUpload entity) {
        // Resets all 26 parameters to NULL; each string field skipped below for being null is then
        // written as NULL rather than a value from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // With id null, parameter 1 stays NULL and AUTOINCREMENT gives the row a new ID; an id
        // that is already set is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(2, sign);
        }

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(3, create_time);
        }

        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(4, describe);
        }

        String video_id = entity.getVideo_id();
        if (video_id != null) {
            stmt.bindString(5, video_id);
        }

        String video_url = entity.getVideo_url();
        if (video_url != null) {
            stmt.bindString(6, video_url);
        }

        String cover_url = entity.getCover_url();
        if (cover_url != null) {
            stmt.bindString(7, cover_url);
        }

        String videopath = entity.getVideopath();
        if (videopath != null) {
            stmt.bindString(8, videopath);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(9, duration);
        }
        // Primitive int, bound with no null check; an mState of 2 is bound as 2L at index 10, the
        // column at ordinal 9.
        stmt.bindLong(10, entity.getMState());

        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(11, coverPath);
        }

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(12, user_id);
        }

        // Bound as a string at index 13, unlike the numeric flags around it.
        String isDown = entity.getIsDown();
        if (isDown != null) {
            stmt.bindString(13, isDown);
        }

        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(14, topic);
        }

        String friends = entity.getFriends();
        if (friends != null) {
            stmt.bindString(15, friends);
        }
        // Index 16 is ordinal 15; SQLite has no boolean type, so true is saved as 1 and false as
        // 0, and readEntity reverses this.
        stmt.bindLong(16, entity.getIsChecked() ? 1L : 0L);
        // visible is an int bound as is, so values other than 0 and 1 are kept.
        stmt.bindLong(17, entity.getVisible());

        String music_id = entity.getMusic_id();
        if (music_id != null) {
            stmt.bindString(18, music_id);
        }

        String location_name = entity.getLocation_name();
        if (location_name != null) {
            stmt.bindString(19, location_name);
        }

        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(20, lng);
        }

        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(21, lat);
        }

        String poi_id = entity.getPoi_id();
        if (poi_id != null) {
            stmt.bindString(22, poi_id);
        }

        String goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindString(23, goods_id);
        }

        String goods_type = entity.getGoods_type();
        if (goods_type != null) {
            stmt.bindString(24, goods_type);
        }
        // regeo_level and is_synchro are primitives, bound last at indexes 25 and 26 with no null
        // check.
        stmt.bindLong(25, entity.getRegeo_level());
        stmt.bindLong(26, entity.getIs_synchro());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoUpload entity) {
        // Same mapping as the DatabaseStatement overload, taking a plain Android SQLiteStatement;
        // any column change must be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(2, sign);
        }

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(3, create_time);
        }

        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(4, describe);
        }

        String video_id = entity.getVideo_id();
        if (video_id != null) {
            stmt.bindString(5, video_id);
        }

        String video_url = entity.getVideo_url();
        if (video_url != null) {
            stmt.bindString(6, video_url);
        }

        String cover_url = entity.getCover_url();
        if (cover_url != null) {
            stmt.bindString(7, cover_url);
        }

        String videopath = entity.getVideopath();
        if (videopath != null) {
            stmt.bindString(8, videopath);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(9, duration);
        }
        stmt.bindLong(10, entity.getMState());

        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(11, coverPath);
        }

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(12, user_id);
        }

        String isDown = entity.getIsDown();
        if (isDown != null) {
            stmt.bindString(13, isDown);
        }

        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(14, topic);
        }

        String friends = entity.getFriends();
        if (friends != null) {
            stmt.bindString(15, friends);
        }
        stmt.bindLong(16, entity.getIsChecked() ? 1L : 0L);
        stmt.bindLong(17, entity.getVisible());

        String music_id = entity.getMusic_id();
        if (music_id != null) {
            stmt.bindString(18, music_id);
        }

        String location_name = entity.getLocation_name();
        if (location_name != null) {
            stmt.bindString(19, location_name);
        }

        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(20, lng);
        }

        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(21, lat);
        }

        String poi_id = entity.getPoi_id();
        if (poi_id != null) {
            stmt.bindString(22, poi_id);
        }

        String goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindString(23, goods_id);
        }

        String goods_type = entity.getGoods_type();
        if (goods_type != null) {
            stmt.bindString(24, goods_type);
        }
        stmt.bindLong(25, entity.getRegeo_level());
        stmt.bindLong(26, entity.getIs_synchro());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id at offset+0, or returns null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoUpload readEntity(Cursor cursor, int offset) {
        VideoUpload entity = new VideoUpload();
        // The three-argument readEntity sets every one of the 26 fields, so whatever the empty
        // constructor left is overwritten.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoUpload entity, int offset) {
        // Each nullable column is tested with isNull before it is read, so a NULL comes back as
        // null; at offset 0, a row whose SIGN is NULL gives a null sign.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSign(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreate_time(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescribe(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideo_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVideo_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCover_url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVideopath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDuration(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // M_STATE is NOT NULL, so it is read with getInt and no isNull test.
        entity.setMState(cursor.getInt(offset + 9));
        entity.setCoverPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUser_id(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // IS_DOWN comes back as the same string that was stored, or null.
        entity.setIsDown(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTopic(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFriends(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // A stored 1 gives true; any non-zero value would also read as true.
        entity.setIsChecked(cursor.getShort(offset + 15) != 0);
        // VISIBLE is NOT NULL, so getInt reads it directly.
        entity.setVisible(cursor.getInt(offset + 16));
        entity.setMusic_id(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLocation_name(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLng(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLat(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // POI_ID, GOODS_ID and GOODS_TYPE are TEXT and may be NULL, so they keep the isNull check.
        entity.setPoi_id(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setGoods_id(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setGoods_type(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // The last two columns are read at offset+24 and offset+25; at offset 0 they are columns
        // 24 and 25, the final ones in the table.
        entity.setRegeo_level(cursor.getInt(offset + 24));
        entity.setIs_synchro(cursor.getInt(offset + 25));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoUpload entity, long rowId) {
        // Copies the ID SQLite assigned into the entity; an upload inserted with a null id that
        // becomes row 8 ends with id 8, and that value is returned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoUpload entity) {
        // A null entity gives a null key, with no exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoUpload entity) {
        // Requires a non-null entity; true once id is set, by the caller or after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao write into these objects, which the setId in updateKeyAfterInsert
        // needs.
        return true;
    }
}
