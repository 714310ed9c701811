/*
 * Immutable carrier of one downloaded file path, set by the constructor and read through
 * getVideoPath.
 */
package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * A video finished downloading to videoPath.
 */
public class VideoDownLoadEvent extends BaseEvent {
    private String videoPath;

    public VideoDownLoadEvent(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
