package com.lorranor.live.ui.live.entity;

public class ProfessClassfyBean {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
