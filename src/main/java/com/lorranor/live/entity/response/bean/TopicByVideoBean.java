package com.lorranor.live.entity.response.bean;

public class TopicByVideoBean {
    private String title;
    private String play_total;
    private String icon;
    private String descr;
    private String is_collection;
    private String video;

    public String getTitle() {
        return title;
    }

    public String getPlay_total() {
        return play_total;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescr() {
        return descr;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public String getVideo() {
        return video;
    }
}
