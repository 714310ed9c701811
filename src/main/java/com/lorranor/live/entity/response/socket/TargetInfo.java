/*
 * Participant record with an avatar, nickname, pull_url, user id, room id, a guard list and an
 * is_follow flag. Its only mutator is setIs_follow, so is_follow is the one field callers can
 * change in place after the object is filled.
 */
package com.lorranor.live.entity.response.socket;

import com.lorranor.live.entity.response.bean.GuardListBean;
import java.util.List;

public class TargetInfo {
    private List<GuardListBean> guard_list;
    private String avatar;
    private String nickname;
    private String pull_url;
    private String user_id;
    private int is_follow;
    private String room_id;

    public List<GuardListBean> getGuard_list() {
        return guard_list;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPull_url() {
        return pull_url;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
