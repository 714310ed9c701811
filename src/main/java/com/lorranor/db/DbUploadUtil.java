/*
 * Local storage for upload records and three kinds of search-keyword history, all in ds.db, the
 * file DbDownUtil also uses. A lazily created shared instance holds one DevOpenHelper. Each method
 * gets a new session over the writable database, either from getDaoSession or through the same
 * steps inline. It runs one query, insert, update or delete and then drops the session. Keyword
 * histories are rows holding a name, and deletes match rows by exact name.
 */
package com.lorranor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lorranor.live.application.MyApplication;
import com.lorranor.live.entity.MusicSingSearchHistory;
import com.lorranor.live.entity.response.MusicSearchHistory;
import com.lorranor.live.entity.response.SearchHistory;
import com.lorranor.live.utils.TLog;
import com.lorranor.videoupload.uploadmodule.VideoUpload;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DbUploadUtil {

    /**
     * Read from the application object when the instance is built, so the application must already
     * exist.
     */
    private Context context = MyApplication.getInstance();
    private static DbUploadUtil db;
    private static final String dbName = "ds.db";
    private DaoMaster.DevOpenHelper openHelper;

    /**
     * Double-checked creation: the class lock is held only while the shared instance is still
     * null.
     */
    public static DbUploadUtil getInstance() {
        if (db == null) {
            synchronized (DbUploadUtil.class) {
                if (db == null) {
                    db = new DbUploadUtil();
                }
            }
        }
        return db;
    }

    public DbUploadUtil() {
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

    public void save(VideoUpload upload) {
        DaoMaster mDaoMaster = new DaoMaster(getWritableDatabase());
        DaoSession mDaoSession = mDaoMaster.newSession();
        VideoUploadDao uploadDao = mDaoSession.getVideoUploadDao();
        uploadDao.insert(upload);
    }

    public void update(VideoUpload upload) {
        DaoMaster mDaoMaster = new DaoMaster(getWritableDatabase());
        DaoSession mDaoSession = mDaoMaster.newSession();
        VideoUploadDao uploadDao = mDaoSession.getVideoUploadDao();
        uploadDao.update(upload);
    }

    public void deleteUploadinfo(VideoUpload upload) {
        DaoMaster mDaoMaster = new DaoMaster(getWritableDatabase());
        DaoSession mDaoSession = mDaoMaster.newSession();
        VideoUploadDao uploadDao = mDaoSession.getVideoUploadDao();
        uploadDao.delete(upload);
    }


    /**
     * Looks up by primary key and returns null if no row has that id.
     */
    public VideoUpload queryUploadBy(long id) {
        DaoMaster mDaoMaster = new DaoMaster(getWritableDatabase());
        DaoSession mDaoSession = mDaoMaster.newSession();
        VideoUploadDao uploadDao = mDaoSession.getVideoUploadDao();
        QueryBuilder<VideoUpload> downbeanQueryBuilder = uploadDao.queryBuilder();
        downbeanQueryBuilder.where(VideoUploadDao.Properties.Id.eq(id));
        List<VideoUpload> list = downbeanQueryBuilder.list();
        if (list.isEmpty()) return null;
        return list.get(0);
    }

    /**
     * Returns the user's uploads with the highest Id first. When the user has none, it returns a
     * new empty list rather than null.
     */
    public List<VideoUpload> queryUploadByUserId(String userid) {
        DaoMaster mDaoMaster = new DaoMaster(getWritableDatabase());
        DaoSession mDaoSession = mDaoMaster.newSession();
        VideoUploadDao uploadDao = mDaoSession.getVideoUploadDao();
        QueryBuilder<VideoUpload> videoUploadQueryBuilder = uploadDao.queryBuilder();
        videoUploadQueryBuilder.where(VideoUploadDao.Properties.User_id.eq(userid));
        videoUploadQueryBuilder.orderDesc(VideoUploadDao.Properties.Id);
        List<VideoUpload> list = videoUploadQueryBuilder.list();
        if (list.isEmpty()) {
            return new ArrayList<VideoUpload>();
        }
        return list;
    }

    /**
     * No ordering is requested, so rows come in whatever order the database returns.
     */
    public List<VideoUpload> queryUploadAll() {
        DaoMaster mDaoMaster = new DaoMaster(getWritableDatabase());
        DaoSession mDaoSession = mDaoMaster.newSession();
        VideoUploadDao uploadDao = mDaoSession.getVideoUploadDao();
        return uploadDao.queryBuilder().list();
    }

    /**
     * Each call makes a new master and session, so entities loaded in one call are not cached for
     * the next.
     */
    public DaoSession getDaoSession() {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        return daoMaster.newSession();
    }

    public void insertKeyWords(String keywords) {
        SearchHistory baseDetail = new SearchHistory();
        baseDetail.setName(keywords);
        DaoSession session = getDaoSession();
        // The session picks SearchHistoryDao from the entity's class, as registered in DaoSession.
        // Only the name is set before the row is inserted.
        session.insert(baseDetail);
    }

    public void deleteAll(){
        DaoSession session = getDaoSession();
        SearchHistoryDao jdbcDaoBeanDao = session.getSearchHistoryDao();
        // Every row is loaded just to test for emptiness. With an empty table the method returns
        // before deleting or logging.
        List<SearchHistory> list = jdbcDaoBeanDao.loadAll();
        if(list.size()==0||list.isEmpty()){
            return;
        }
        jdbcDaoBeanDao.deleteAll();
        TLog.log("zjp","删除所有成功");
    }

    public void deleteKeyWords(String keywords) {
        DaoSession session = getDaoSession();
        SearchHistoryDao jdbcDaoBeanDao = session.getSearchHistoryDao();
        // Scans the whole table in memory and deletes each row whose name matches, so several rows
        // with the same name are all removed. TextUtils.equals treats two nulls as equal, so a
        // null keyword removes rows that have no name.
        List<SearchHistory> list = jdbcDaoBeanDao.queryBuilder().list();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (SearchHistory pinglun : list) {
            String name = pinglun.getName();
            if (TextUtils.equals(keywords, name)) {
                jdbcDaoBeanDao.delete(pinglun);
                TLog.log("zjp","删除关键字为："+keywords+"成功");
            }
        }
        // Logged after the scan whether or not any row matched.
        TLog.log("zjp","删除成功");


    }

    public List<SearchHistory> queryHistoryList() {
        DaoSession session = getDaoSession();
        SearchHistoryDao jdbcDaoBeanDao = session.getSearchHistoryDao();
        return jdbcDaoBeanDao.queryBuilder().list();
    }

    /**
     * Works like insertKeyWords but writes to the music search history table.
     */
    public void insertMusicKeyWords(String keywords) {
        MusicSearchHistory baseDetail = new MusicSearchHistory();
        baseDetail.setName(keywords);
        DaoSession session = getDaoSession();
        session.insert(baseDetail);
    }

    /**
     * Written to a separate table from insertMusicKeyWords, so the two music histories are listed
     * and deleted independently.
     */
    public void insertMusicSingKeyWords(String keywords) {
        MusicSingSearchHistory singSearchHistory = new MusicSingSearchHistory();
        singSearchHistory.setName(keywords);
        DaoSession session = getDaoSession();
        session.insert(singSearchHistory);
    }

    public void deleteMusicAll(){
        DaoSession session = getDaoSession();
        MusicSearchHistoryDao jdbcDaoBeanDao = session.getMusicSearchHistoryDao();
        // Same emptiness check as deleteAll, but nothing is logged.
        List<MusicSearchHistory> list = jdbcDaoBeanDao.loadAll();
        if(list.size()==0||list.isEmpty()){
            return;
        }
        jdbcDaoBeanDao.deleteAll();
    }

    /**
     * Removes every music-history row whose name equals the keyword, including all duplicates.
     */
    public void deleteMusicKeyWords(String keywords) {
        DaoSession session = getDaoSession();
        MusicSearchHistoryDao jdbcDaoBeanDao = session.getMusicSearchHistoryDao();
        List<MusicSearchHistory> list = jdbcDaoBeanDao.queryBuilder().list();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (MusicSearchHistory pinglun : list) {
            String name = pinglun.getName();
            if (TextUtils.equals(keywords, name)) {
                jdbcDaoBeanDao.delete(pinglun);
            }
        }
    }

    /**
     * Same matching as deleteMusicKeyWords, applied to the sing history table.
     */
    public void deleteSingMusicKeyWords(String keywords) {
        DaoSession session = getDaoSession();
        MusicSingSearchHistoryDao jdbcDaoBeanDao = session.getMusicSingSearchHistoryDao();
        List<MusicSingSearchHistory> list = jdbcDaoBeanDao.queryBuilder().list();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (MusicSingSearchHistory pinglun : list) {
            String name = pinglun.getName();
            if (TextUtils.equals(keywords, name)) {
                jdbcDaoBeanDao.delete(pinglun);
            }
        }
    }

    /**
     * Returned in database order; no sort is applied.
     */
    public List<MusicSearchHistory> queryMusicHistoryList() {
        DaoSession session = getDaoSession();
        MusicSearchHistoryDao jdbcDaoBeanDao = session.getMusicSearchHistoryDao();
        return jdbcDaoBeanDao.queryBuilder().list();
    }

    public List<MusicSingSearchHistory> queryMusicSingHistoryList() {
        DaoSession session = getDaoSession();
        MusicSingSearchHistoryDao jdbcDaoBeanDao = session.getMusicSingSearchHistoryDao();
        return jdbcDaoBeanDao.queryBuilder().list();
    }
}
