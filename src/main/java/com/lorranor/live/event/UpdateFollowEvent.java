package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The follow state of the list item at position on the screen named by type.
 */
public class UpdateFollowEvent extends BaseEvent {
    private String type;
    private int position;
    private int isFollow;

    public UpdateFollowEvent(String type, int position, int isFollow) {
        this.type = type;
        this.position = position;
        this.isFollow = isFollow;
    }

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public int getIsFollow() {
        return isFollow;
    }
}
