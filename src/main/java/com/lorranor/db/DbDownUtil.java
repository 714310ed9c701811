/*
 * Stores and reads download records (VideoDown rows) in the local file ds.db, the same file
 * DbUploadUtil opens. A lazily created shared instance holds one DevOpenHelper. Every operation
 * opens the writable database through it, wraps it in a fresh DaoMaster and session, and runs a
 * single DAO call. No entity cache carries over between calls.
 */
package com.lorranor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorranor.live.application.MyApplication;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DbDownUtil {

    /**
     * Read from the application object when the instance is built, so the application must exist
     * before getInstance is first called.
     */
    private Context context = MyApplication.getInstance();
    private static DbDownUtil db;
    private static final String dbName = "ds.db";
    private DaoMaster.DevOpenHelper openHelper;

    /**
     * Double-checked creation: the class lock is taken only while no instance exists yet.
     */
    public static DbDownUtil getInstance() {
        if (db == null) {
            synchronized (DbDownUtil.class) {
                if (db == null) {
                    db = new DbDownUtil();
                }
            }
        }
        return db;
    }

    public DbDownUtil() {
        openHelper = new DaoMaster.DevOpenHelper(context, dbName);
    }

    private SQLiteDatabase getReadableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getWritableDatabase();
    }

    public void save(VideoDown down) {
        DaoMaster mDaoMaster = new DaoMaster(getWritableDatabase());
        DaoSession mDaoSession = mDaoMaster.newSession();
        VideoDownDao downbeanDao = mDaoSession.getVideoDownDao();
        downbeanDao.insert(down);
    }

    public void update(VideoDown down) {
        DaoMaster mDaoMaster = new DaoMaster(getWritableDatabase());
        DaoSession mDaoSession = mDaoMaster.newSession();
        VideoDownDao downbeanDao = mDaoSession.getVideoDownDao();
        downbeanDao.update(down);
    }

    public void deleteDowninfo(VideoDown down) {
        DaoMaster mDaoMaster = new DaoMaster(getWritableDatabase());
        DaoSession mDaoSession = mDaoMaster.newSession();
        VideoDownDao downbeanDao = mDaoSession.getVideoDownDao();
        downbeanDao.delete(down);
    }


    /**
     * Returns the first row whose Video_id equals the argument, or null when none matches. If
     * several rows share the id, which one comes first is left to the database.
     */
    public VideoDown queryDownBy(String video_id) {
        DaoMaster mDaoMaster = new DaoMaster(getWritableDatabase());
        DaoSession mDaoSession = mDaoMaster.newSession();
        VideoDownDao downbeanDao = mDaoSession.getVideoDownDao();
        QueryBuilder<VideoDown> downbeanQueryBuilder = downbeanDao.queryBuilder();
        downbeanQueryBuilder.where(VideoDownDao.Properties.Video_id.eq(video_id));
        List<VideoDown> list = downbeanQueryBuilder.list();
        if (list.isEmpty()) return null;
        return list.get(0);
    }

    public List<VideoDown> queryDownAll() {
        DaoMaster mDaoMaster = new DaoMaster(getWritableDatabase());
        DaoSession mDaoSession = mDaoMaster.newSession();
        VideoDownDao noteDao = mDaoSession.getVideoDownDao();
        // Rows come back with the highest Id first.
        return noteDao.queryBuilder().orderDesc(VideoDownDao.Properties.Id).list();
    }

}
