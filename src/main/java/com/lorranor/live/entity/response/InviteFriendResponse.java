package com.lorranor.live.entity.response;

public class InviteFriendResponse {
    private String nickname;
    private String user_id;
    private String img_url;
    private String invite_people_num;
    private String reward_millet;
    private String invite_apply_url;
    private String allImageUrl;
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

    public String getInvite_people_num() {
        return invite_people_num;
    }

    public String getReward_millet() {
        return reward_millet;
    }

    public String getInvite_apply_url() {
        return invite_apply_url;
    }

    public String getAllImageUrl() {
        return allImageUrl;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getUrl() {
        return url;
    }
}
