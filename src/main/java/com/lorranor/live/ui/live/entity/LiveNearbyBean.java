package com.lorranor.live.ui.live.entity;

public class LiveNearbyBean {
    private String jump;
    private String cover_url;
    private String audience;
    private Integer distance;
    private String gender;
    private int type;
    private String pull;
    private String nickname;
    private int itemViewType;
    private int is_living;
    private String room_id;

    public String getJump() {
        return jump;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getAudience() {
        return audience;
    }

    public Integer getDistance() {
        return distance;
    }

    public String getGender() {
        return gender;
    }

    public int getType() {
        return type;
    }

    public String getPull() {
        return pull;
    }

    public String getNickname() {
        return nickname;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public int getIs_living() {
        return is_living;
    }

    public String getRoom_id() {
        return room_id;
    }
}
