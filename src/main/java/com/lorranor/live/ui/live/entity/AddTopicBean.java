package com.lorranor.live.ui.live.entity;

public class AddTopicBean {
    private String name;
    private String data;

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    public static class DataBean {
    }
}
