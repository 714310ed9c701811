/*
 * Carries three values fixed at construction, with no setters. The constructor takes position
 * before index, and both are int, so swapping them still compiles and silently sends wrong values.
 */
package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * A user followed at position of the list of page index.
 */
public class FollowEvent extends BaseEvent {
    private int position;
    private int index;
    private String userId;

    public FollowEvent(int position, int index, String userId) {
        this.position = position;
        this.index = index;
        this.userId = userId;
    }

    public int getPosition() {
        return position;
    }

    public int getIndex() {
        return index;
    }

    public String getUserId() {
        return userId;
    }
}
