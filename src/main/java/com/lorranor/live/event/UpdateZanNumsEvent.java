package com.lorranor.live.event;

import com.lorranor.live.entity.response.VideoInfo;
import com.star.baselibrary.base.BaseEvent;

/**
 * The like state of a video changed on the page of source from.
 */
public class UpdateZanNumsEvent extends BaseEvent {
    private VideoInfo videoInfo;
    private int from;

    public UpdateZanNumsEvent(VideoInfo videoInfo, int from) {
        this.videoInfo = videoInfo;
        this.from = from;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public int getFrom() {
        return from;
    }
}
