/*
 * Gives each session its own view of the schema. It copies each DAO's configuration from the
 * master's registry and gives every copy its own identity scope of the requested type. It then
 * builds one DAO over each copy and registers it under its entity class. Because the configs are
 * cloned, entity caches are separate between sessions, and clear() on one session leaves other
 * sessions untouched. The entity-class registration is what lets generic calls such as
 * insert(entity) on the session find the matching DAO.
 */
package com.lorranor.db;

import com.lorranor.live.entity.MusicSingSearchHistory;
import com.lorranor.live.entity.VideoWatch;
import com.lorranor.live.entity.response.MusicSearchHistory;
import com.lorranor.live.entity.response.SearchHistory;
import com.lorranor.videoupload.uploadmodule.VideoUpload;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Cloned configs owned by this session. Each holds this session's identity scope, which
     * clear() empties.
     */
    private final DaoConfig giftResourcesDaoConfig;
    private final DaoConfig videoDownDaoConfig;
    private final DaoConfig musicSingSearchHistoryDaoConfig;
    private final DaoConfig musicSearchHistoryDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig videoWatchDaoConfig;
    private final DaoConfig videoUploadDaoConfig;

    /**
     * One DAO per table, created once in the constructor and returned by the getters below.
     * Repeated getter calls on one session therefore share one cache.
     */
    private final GiftResourcesDao giftResourcesDao;
    private final VideoDownDao videoDownDao;
    private final MusicSingSearchHistoryDao musicSingSearchHistoryDao;
    private final MusicSearchHistoryDao musicSearchHistoryDao;
    private final SearchHistoryDao searchHistoryDao;
    private final VideoWatchDao videoWatchDao;
    private final VideoUploadDao videoUploadDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Calling clone() before initIdentityScope keeps the scope out of the master's shared
        // config. The lookup result is null, and clone() throws, if DaoMaster did not register the
        // class.
        giftResourcesDaoConfig = daoConfigMap.get(GiftResourcesDao.class).clone();
        giftResourcesDaoConfig.initIdentityScope(type);

        videoDownDaoConfig = daoConfigMap.get(VideoDownDao.class).clone();
        videoDownDaoConfig.initIdentityScope(type);

        musicSingSearchHistoryDaoConfig = daoConfigMap.get(MusicSingSearchHistoryDao.class).clone();
        musicSingSearchHistoryDaoConfig.initIdentityScope(type);

        musicSearchHistoryDaoConfig = daoConfigMap.get(MusicSearchHistoryDao.class).clone();
        musicSearchHistoryDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        videoWatchDaoConfig = daoConfigMap.get(VideoWatchDao.class).clone();
        videoWatchDaoConfig.initIdentityScope(type);

        videoUploadDaoConfig = daoConfigMap.get(VideoUploadDao.class).clone();
        videoUploadDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, and each receives this session as
        // its owner.
        giftResourcesDao = new GiftResourcesDao(giftResourcesDaoConfig, this);
        videoDownDao = new VideoDownDao(videoDownDaoConfig, this);
        musicSingSearchHistoryDao = new MusicSingSearchHistoryDao(musicSingSearchHistoryDaoConfig, this);
        musicSearchHistoryDao = new MusicSearchHistoryDao(musicSearchHistoryDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        videoWatchDao = new VideoWatchDao(videoWatchDaoConfig, this);
        videoUploadDao = new VideoUploadDao(videoUploadDaoConfig, this);

        // Keys are entity classes, not DAO classes: session.insert(new SearchHistory()) reaches
        // searchHistoryDao through this map.
        registerDao(GiftResources.class, giftResourcesDao);
        registerDao(VideoDown.class, videoDownDao);
        registerDao(MusicSingSearchHistory.class, musicSingSearchHistoryDao);
        registerDao(MusicSearchHistory.class, musicSearchHistoryDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(VideoWatch.class, videoWatchDao);
        registerDao(VideoUpload.class, videoUploadDao);
    }
    
    /**
     * Empties the cached entities only. Database rows are untouched, and later loads read them
     * again.
     */
    public void clear() {
        giftResourcesDaoConfig.clearIdentityScope();
        videoDownDaoConfig.clearIdentityScope();
        musicSingSearchHistoryDaoConfig.clearIdentityScope();
        musicSearchHistoryDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        videoWatchDaoConfig.clearIdentityScope();
        videoUploadDaoConfig.clearIdentityScope();
    }

    public GiftResourcesDao getGiftResourcesDao() {
        return giftResourcesDao;
    }

    public VideoDownDao getVideoDownDao() {
        return videoDownDao;
    }

    public MusicSingSearchHistoryDao getMusicSingSearchHistoryDao() {
        return musicSingSearchHistoryDao;
    }

    public MusicSearchHistoryDao getMusicSearchHistoryDao() {
        return musicSearchHistoryDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public VideoWatchDao getVideoWatchDao() {
        return videoWatchDao;
    }

    public VideoUploadDao getVideoUploadDao() {
        return videoUploadDao;
    }
}
