/*
 * A singleton that holds a greenDAO session over the local "sing_search.db" database and stores
 * music search keywords. init must run first; until then every accessor throws
 * NullPointerException. Keywords can be inserted, listed, deleted by name, or cleared all at once.
 */
package com.lorranor.live.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lorranor.db.DaoMaster;
import com.lorranor.db.DaoSession;
import com.lorranor.db.MusicSingSearchHistoryDao;
import com.lorranor.live.entity.MusicSingSearchHistory;

import java.util.List;

public final class MusicSingSearch {

    private MusicSingSearchHistoryDao mSearchHistoryDao;

    private static class Holder {
        private static final MusicSingSearch INSTANCE = new MusicSingSearch();
    }

    private MusicSingSearch() {

    }

    public static MusicSingSearch getInstance() {
        return Holder.INSTANCE;
    }


    public void init(Context context) {
        // greenDAO's DevOpenHelper drops and recreates its tables when the schema version changes,
        // so stored history is lost on such an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "sing_search.db");

        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());

        DaoSession daoSession = daoMaster.newSession();
        // Calling init again replaces this DAO with one from a new session.
        mSearchHistoryDao = daoSession.getMusicSingSearchHistoryDao();
    }

    /**
     * 获取数据库操作类
     */
    public MusicSingSearchHistoryDao getSearchHistoryDao() {
        if (mSearchHistoryDao == null) {
            throw new NullPointerException("请先初始化 VideoWatchDao，调用 init(Context context)");
        }
        return mSearchHistoryDao;
    }

    /**
     * 查询缓存
     */
    public List<MusicSingSearchHistory> queryMusicSingHistoryList() {
        if (mSearchHistoryDao == null) {
            throw new NullPointerException("请先初始化 MusicSingSearchHistoryDao，调用 init(Context context)");
        }
        return mSearchHistoryDao.queryBuilder().list();
    }

    public void insertMusicSingKeyWords(String name) {
        if (mSearchHistoryDao == null) {
            throw new NullPointerException("请先初始化 MusicSingSearchHistoryDao，调用 init(Context context)");
        }

        MusicSingSearchHistory ms = new MusicSingSearchHistory();
        ms.setName(name);
        // No duplicate check is made, so the same keyword can be stored several times.
        mSearchHistoryDao.insert(ms);
    }

    public void deleteSingMusicKeyWords(String name) {
        if (mSearchHistoryDao == null) {
            throw new NullPointerException("请先初始化 MusicSingSearchHistoryDao，调用 init(Context context)");
        }
        // Loads every row and compares names in memory. TextUtils.equals also treats two nulls as
        // equal, so every row matching the name is deleted, including duplicates.
        List<MusicSingSearchHistory> list = mSearchHistoryDao.queryBuilder().list();

        if (list == null || list.isEmpty()) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {

            MusicSingSearchHistory ms = list.get(i);

            if (TextUtils.equals(name, ms.getName())) {

                mSearchHistoryDao.delete(ms);

            }
        }

    }

    public void deleteMusicAll() {

        if (mSearchHistoryDao == null) {
            throw new NullPointerException("请先初始化 MusicSingSearchHistoryDao，调用 init(Context context)");
        }

        // An empty table returns early without issuing a delete.
        if (mSearchHistoryDao.loadAll().size() == 0) {
            return;
        }
        mSearchHistoryDao.deleteAll();
    }

}
