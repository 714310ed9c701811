package com.lorranor.live.event;

import com.lorranor.live.entity.response.User;
import com.star.baselibrary.base.BaseEvent;

/**
 * The user signed in through a third party.
 */
public class UmengLoginEvent extends BaseEvent {
    private User user;

    public UmengLoginEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
