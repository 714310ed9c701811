/*
 * Holds a user's id, avatar and nickname plus an int is_follow flag. All are read-only, and
 * is_follow is 0 when not filled.
 */
package com.lorranor.live.entity.response;

public class QrCodeSloganResponse {
    private String user_id;
    private String avatar;
    private String nickname;
    private int is_follow;

    public String getUser_id() {
        return user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getIs_follow() {
        return is_follow;
    }
}
