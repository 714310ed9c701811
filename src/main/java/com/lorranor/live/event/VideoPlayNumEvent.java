package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The video at a list position was played once more.
 */
public class VideoPlayNumEvent extends BaseEvent {
    private int position;

    public VideoPlayNumEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
