/*
 * Holds five string fields for a user, user_id, nickname, avatar, gender and phone, each with a
 * plain getter and setter and no checks, so any of them may be null until set.
 */
package com.lorranor.live.entity.response;

public class UserInfo {
    private String user_id;
    private String nickname;
    private String avatar;
    private String gender;
    private String phone;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Stores the value exactly as given; null and empty strings are accepted like any other.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
