/*
 * Carries one changed VideoInfo, set once in the constructor; subscribers read it through
 * getVideoInfo and update their own matching list entry.
 */
package com.lorranor.live.event;

import com.lorranor.live.entity.response.VideoInfo;
import com.star.baselibrary.base.BaseEvent;

/**
 * A video changed (likes, plays); lists update it.
 */
public class UpdateMineDataEvent extends BaseEvent {
    private VideoInfo videoInfo;

    public UpdateMineDataEvent(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }
}
