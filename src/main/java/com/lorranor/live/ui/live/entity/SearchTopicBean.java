package com.lorranor.live.ui.live.entity;

public class SearchTopicBean {
    private String data;

    public String getData() {
        return data;
    }
}
