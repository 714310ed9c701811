package com.lorranor.live.listener;

/** Told when a music file finished downloading: its local path, title and music id. */
public interface DownLoadFinishCallBack {
    void onDownLoadFinish(String path, String title, String musicId);
}
