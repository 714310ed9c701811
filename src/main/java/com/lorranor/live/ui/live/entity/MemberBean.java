package com.lorranor.live.ui.live.entity;

public class MemberBean {
    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean {
    }
}
