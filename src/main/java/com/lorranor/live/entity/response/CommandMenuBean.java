package com.lorranor.live.entity.response;

public class CommandMenuBean {
    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean {
    }
}
