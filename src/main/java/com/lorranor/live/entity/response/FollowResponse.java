/*
 * Read-only follower entry with sender identity fields, except is_follow, which has a setter so
 * the follow state can change in place.
 */
package com.lorranor.live.entity.response;

public class FollowResponse {
    private int is_follow;
    private String send_avatar;
    private String send_nickname;
    private String time_before;
    private String gender;
    private String send_uid;

    public String getSend_avatar() {
        return send_avatar;
    }

    public String getSend_nickname() {
        return send_nickname;
    }

    public String getTime_before() {
        return time_before;
    }

    public String getGender() {
        return gender;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public String getSend_uid() {
        return send_uid;
    }

    /**
     * The only mutator; it updates this object alone.
     */
    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
