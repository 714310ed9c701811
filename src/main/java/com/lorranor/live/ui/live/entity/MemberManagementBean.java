package com.lorranor.live.ui.live.entity;

public class MemberManagementBean {
    private String circle_id;
    private Integer uid;
    private int power;
    private UmsgBean umsg;
    private String difftime;

    public String getCircle_id() {
        return circle_id;
    }

    public Integer getUid() {
        return uid;
    }

    public int getPower() {
        return power;
    }

    public UmsgBean getUmsg() {
        return umsg;
    }

    public String getDifftime() {
        return difftime;
    }

    public static class UmsgBean {
        private String avatar;
        private String nickname;
        private String gender;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGender() {
            return gender;
        }
    }
}
