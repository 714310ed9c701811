package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * An invited user (at a list position) answered the mic-link invite.
 */
public class InviteEvent extends BaseEvent {
    private int position;

    public InviteEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
