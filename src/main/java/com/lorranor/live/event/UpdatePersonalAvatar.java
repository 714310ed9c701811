package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The avatar or cover was changed (type "avatar" or "cover").
 */
public class UpdatePersonalAvatar extends BaseEvent {
    private String type;

    public UpdatePersonalAvatar(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
