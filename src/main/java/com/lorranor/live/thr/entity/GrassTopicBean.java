package com.lorranor.live.thr.entity;

public class GrassTopicBean {
    private String catename;
    private String list;

    public String getCatename() {
        return catename;
    }

    public String getList() {
        return list;
    }

    public static class ListDTO {
    }
}
