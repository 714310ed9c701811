package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * A field of the personal info changed (type: gender, down_num, buyvip).
 */
public class UpdatePersonalInfoEvent extends BaseEvent {
    private String type;

    public UpdatePersonalInfoEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
