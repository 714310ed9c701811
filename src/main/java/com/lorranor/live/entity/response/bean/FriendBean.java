/*
 * Holds one friend entry as text fields with read-only getters, plus a selected flag that is the
 * only value callers can change. The class never assigns the text fields itself, so each getter
 * returns null unless the fields are filled from outside the class.
 */
package com.lorranor.live.entity.response.bean;

public class FriendBean {
    private String user_id;
    private String nickname;
    /**
     * Starts false and is changed only through setSelected.
     */
    private boolean selected;
    private String avatar;
    private String is_creation;
    private String verified;
    private String vip_status;
    private String guaniu_id;
    private String gender;
    private String level;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIs_creation() {
        return is_creation;
    }

    public String getVerified() {
        return verified;
    }

    public String getVip_status() {
        return vip_status;
    }

    public String getGuaniu_id() {
        return guaniu_id;
    }

    public String getGender() {
        return gender;
    }

    public String getLevel() {
        return level;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
