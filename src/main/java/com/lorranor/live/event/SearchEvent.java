package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * A new search was started for the tab type ("all", "user", "live", ...).
 */
public class SearchEvent extends BaseEvent {
    private String type;

    public SearchEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
