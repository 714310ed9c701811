package com.lorranor.live.entity.response.bean;

public class ClientLiveIncomeBean {
    private String user_id;
    private String nickname;
    private String avatar;
    private String province;
    private String city;
    private String is_follow;
    private String recommendLive;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getRecommendLive() {
        return recommendLive;
    }

    public static class RecommendLiveBean {
        public static class ItemBean {
        }
    }
}
