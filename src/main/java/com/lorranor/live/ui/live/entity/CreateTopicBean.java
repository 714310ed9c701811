package com.lorranor.live.ui.live.entity;

public class CreateTopicBean {
    private String topic_name;
    private String ctime;
    private String hot;
    private String is_hot;
    private String is_recom;
    private String status;
    private int topic_id;
    private String uid;

    public String getTopic_name() {
        return topic_name;
    }

    public String getCtime() {
        return ctime;
    }

    public String getHot() {
        return hot;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public String getIs_recom() {
        return is_recom;
    }

    public String getStatus() {
        return status;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public String getUid() {
        return uid;
    }
}
