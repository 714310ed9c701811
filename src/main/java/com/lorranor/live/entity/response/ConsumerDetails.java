package com.lorranor.live.entity.response;

public class ConsumerDetails {
    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean {
    }
}
