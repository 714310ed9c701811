package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The blacklist state of the shown user ("1" blacklisted).
 */
public class UpdateBlackListTxtEvent extends BaseEvent {
    private String str;

    public UpdateBlackListTxtEvent(String str) {
        this.str = str;
    }

    public String getStr() {
        return str;
    }
}
