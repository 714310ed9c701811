package com.lorranor.live.entity.response.bean;

public class CollectionBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
