package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Carries a recycle state string to the video lists.
 */
public class SetRecycleStateEvent extends BaseEvent {
    private String str;

    public SetRecycleStateEvent(String str) {
        this.str = str;
    }

    public String getStr() {
        return str;
    }
}
