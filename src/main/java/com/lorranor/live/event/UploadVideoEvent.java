package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The video at a list position was deleted.
 */
public class UploadVideoEvent extends BaseEvent {
    public int position;

    public UploadVideoEvent(int position) {
        this.position = position;
    }
}
