/*
 * Read-only invite summary: inviter identity, invite code and urls, an image list, and two int
 * counters. Nothing in the class assigns any field.
 */
package com.lorranor.live.entity.response;

import java.util.List;

public class InviteFriendResponse {
    private String nickname;
    private String user_id;
    private String img_url;
    /**
     * The two counters are ints and read 0 when absent, so a missing value looks the same as a
     * real zero.
     */
    private int invite_people_num;
    private int reward_millet;
    private String invite_apply_url;
    /**
     * Returned by reference and null when absent; it is separate from the single img_url string.
     */
    private List<String> allImageUrl;
    /**
     * Kept as a String, so leading zeros or letters in a code are preserved.
     */
    private String invite_code;
    private String url;

    public String getNickname() {
        return nickname;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getInvite_people_num() {
        return invite_people_num;
    }

    public int getReward_millet() {
        return reward_millet;
    }

    public String getInvite_apply_url() {
        return invite_apply_url;
    }

    public List<String> getAllImageUrl() {
        return allImageUrl;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getUrl() {
        return url;
    }
}
