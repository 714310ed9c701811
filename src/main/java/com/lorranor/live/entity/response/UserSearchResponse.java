/*
 * Holds one entry of user data in twelve fields, all readable through getters. is_follow and age
 * are ints that start at 0, and the other ten fields are strings that start null.
 */
package com.lorranor.live.entity.response;

public class UserSearchResponse {
    private String user_id;
    private int is_follow;
    private String avatar;
    private String nickname;
    private String guaniu_id;
    private String sign;
    private String is_official;
    private String vip_status;
    private String verified;
    private String level;
    private String gender;
    private int age;

    public String getUser_id() {
        return user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGuaniu_id() {
        return guaniu_id;
    }

    public String getSign() {
        return sign;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public String getIs_official() {
        return is_official;
    }

    public String getVip_status() {
        return vip_status;
    }

    public String getVerified() {
        return verified;
    }

    public String getLevel() {
        return level;
    }

    public String getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    /**
     * The only mutator in the class, so a caller can change is_follow on an existing instance
     * while the other eleven fields keep their values.
     */
    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
