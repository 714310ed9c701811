/*
 * Describes one audience member by user_id, avatar and level, with a guard flag. guard, avatar and
 * user_id have setters, so callers can build or adjust an entry; level can only be read.
 */
package com.lorranor.live.entity.response.bean;

public class OnlineAudienceBean {
    private boolean guard;
    private String user_id;
    private String avatar;
    private String level;

    public boolean isGuard() {
        return guard;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLevel() {
        return level;
    }

    public void setGuard(boolean guard) {
        this.guard = guard;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
