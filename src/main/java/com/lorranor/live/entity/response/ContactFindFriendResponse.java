/*
 * Read-only match from a contact search, pairing a friend_id with an addbook_id and addbook_name
 * from the contact side, plus profile fields. All nine fields are strings.
 */
package com.lorranor.live.entity.response;

public class ContactFindFriendResponse {
    private String friend_id;
    private String addbook_id;
    private String avatar;
    private String nickname;
    private String gender;
    private String level;
    private String tip;
    /**
     * Unlike FansResponse and FollowResponse, is_follow here is a String with no setter, so the
     * follow state cannot be flipped on this object.
     */
    private String is_follow;
    private String addbook_name;

    public String getFriend_id() {
        return friend_id;
    }

    public String getAddbook_id() {
        return addbook_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public String getLevel() {
        return level;
    }

    public String getTip() {
        return tip;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getAddbook_name() {
        return addbook_name;
    }
}
