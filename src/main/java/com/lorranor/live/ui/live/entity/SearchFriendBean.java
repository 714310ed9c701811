package com.lorranor.live.ui.live.entity;

public class SearchFriendBean {
    private boolean click;
    private String user_id;
    private String nickname;
    private String avatar;
    private String gender;

    public boolean isClick() {
        return click;
    }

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

    public void setClick(boolean click) {
        this.click = click;
    }
}
