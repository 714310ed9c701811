package com.lorranor.live.ui.live.entity;

public class MemberManagementBean {
    private String circle_id;
    private String uid;
    private String power;
    private String umsg;
    private String difftime;

    public String getCircle_id() {
        return circle_id;
    }

    public String getUid() {
        return uid;
    }

    public String getPower() {
        return power;
    }

    public String getUmsg() {
        return umsg;
    }

    public String getDifftime() {
        return difftime;
    }
}
