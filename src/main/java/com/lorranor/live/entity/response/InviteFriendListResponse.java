/*
 * Read-only invited-friend row: avatar, nickname and creation time, all strings.
 */
package com.lorranor.live.entity.response;

public class InviteFriendListResponse {
    private String avatar;
    private String nickname;
    private String create_time;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreate_time() {
        return create_time;
    }
}
