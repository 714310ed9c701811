package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The video with this id was long pressed.
 */
public class VideoLongPressEvent extends BaseEvent {
    public String id;

    public VideoLongPressEvent(String id) {
        this.id = id;
    }
}
