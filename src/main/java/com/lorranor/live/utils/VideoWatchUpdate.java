package com.lorranor.live.utils;

import com.lorranor.db.DaoMaster;
import com.lorranor.db.VideoWatchDao;
import com.lorranor.live.application.MyApplication;

/** The table of watch records (video_watch.db) kept until they are uploaded. */
public class VideoWatchUpdate {
    private static VideoWatchUpdate instance;
    private VideoWatchDao videoWatchDao;

    public static synchronized VideoWatchUpdate getInstance() {
        if (instance == null) {
            instance = new VideoWatchUpdate();
        }
        return instance;
    }

    public synchronized VideoWatchDao getVideoWatchDao() {
        if (videoWatchDao == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyApplication.getInstance().getApplicationContext(), "video_watch.db");
            videoWatchDao = new DaoMaster(helper.getWritableDb()).newSession().getVideoWatchDao();
        }
        return videoWatchDao;
    }
}
