/*
 * Read-only fan profile except for is_follow, which has a setter so the follow state can be
 * updated in place after a follow or unfollow action.
 */
package com.lorranor.live.entity.response;

public class FansResponse {
    private String user_id;
    /**
     * An int, so it reads 0 when never set; the other eight fields are strings and read null
     * instead.
     */
    private int is_follow;
    private String avatar;
    private String verified;
    private String vip_status;
    private String nickname;
    private String sign;
    private String level;
    private String gender;

    public String getUser_id() {
        return user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getVerified() {
        return verified;
    }

    public String getVip_status() {
        return vip_status;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSign() {
        return sign;
    }

    public String getLevel() {
        return level;
    }

    public String getGender() {
        return gender;
    }

    public int getIs_follow() {
        return is_follow;
    }

    /**
     * The only mutator; changing it affects just this object and sends nothing anywhere.
     */
    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
