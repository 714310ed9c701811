/*
 * Immutable follow change for one user, set once by the constructor; subscribers compare tag to
 * decide which part reacts and read is_follow as the new state.
 */
package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * A follow changed; tag tells which part ("header", "body", "footer").
 */
public class UpdateFollowHeaderEvent extends BaseEvent {
    private String tag;
    private String userId;
    private int is_follow;

    public UpdateFollowHeaderEvent(String tag, String userId, int is_follow) {
        this.tag = tag;
        this.userId = userId;
        this.is_follow = is_follow;
    }

    public String getTag() {
        return tag;
    }

    public String getUserId() {
        return userId;
    }

    public int getIs_follow() {
        return is_follow;
    }
}
