package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The number of pictures checked in the picker.
 */
public class PhotoSelectEvent extends BaseEvent {
    public int msg;

    public PhotoSelectEvent(int msg) {
        this.msg = msg;
    }
}
