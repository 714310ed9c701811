package com.lorranor.live.ui.live.entity;

public class ProfessClassfyListBean {
    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean {
    }
}
