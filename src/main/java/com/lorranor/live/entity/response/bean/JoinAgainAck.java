package com.lorranor.live.entity.response.bean;

public class JoinAgainAck {
    private String status;

    public String getStatus() {
        return status;
    }
}
