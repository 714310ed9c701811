package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Sets the tab type the next search carries.
 */
public class SearchFocusPageEvent extends BaseEvent {
    private String type;

    public SearchFocusPageEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
