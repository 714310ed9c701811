package com.lorranor.live.ui.live.entity;

public class LiveShareBean {
    private String pull;
    private String cover_url;
    private String title;
    private String audience;
    private String user_id;

    public String getPull() {
        return pull;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getTitle() {
        return title;
    }

    public String getAudience() {
        return audience;
    }

    public String getUser_id() {
        return user_id;
    }
}
