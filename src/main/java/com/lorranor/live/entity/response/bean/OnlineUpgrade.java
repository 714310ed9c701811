package com.lorranor.live.entity.response.bean;

public class OnlineUpgrade {
    private String resource;
    private String version;

    public String getResource() {
        return resource;
    }

    public String getVersion() {
        return version;
    }
}
