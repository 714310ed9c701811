package com.lorranor.live.event;

import com.lorranor.live.entity.response.VideoInfo;
import com.star.baselibrary.base.BaseEvent;

/**
 * A video was liked, collected, disliked or deleted (flag) at a list position, with the touch point of a double tap.
 */
public class VideoInfoChange extends BaseEvent {
    public String flag;
    public VideoInfo videoInfo;
    public int pos = -1;
    public float x;
    public float y;

    public VideoInfoChange(String flag, VideoInfo videoInfo) {
        this.flag = flag;
        this.videoInfo = videoInfo;
    }

    public VideoInfoChange(String flag, VideoInfo videoInfo, int pos) {
        this.flag = flag;
        this.videoInfo = videoInfo;
        this.pos = pos;
    }

    public VideoInfoChange(String flag, VideoInfo videoInfo, int pos, float x, float y) {
        this.flag = flag;
        this.videoInfo = videoInfo;
        this.pos = pos;
        this.x = x;
        this.y = y;
    }
}
