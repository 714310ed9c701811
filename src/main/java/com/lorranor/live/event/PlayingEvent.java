package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Where the full-screen player stopped: list position, seek in ms and page index.
 */
public class PlayingEvent extends BaseEvent {
    private int position;
    private long seek;
    private int pageIndex;

    public PlayingEvent(int position, long seek, int pageIndex) {
        this.position = position;
        this.seek = seek;
        this.pageIndex = pageIndex;
    }

    public int getPosition() {
        return position;
    }

    public long getSeek() {
        return seek;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
