package com.lorranor.live.entity.response;

public class ActivityConnectVoice {
    private String data;

    public String getData() {
        return data;
    }

    public static class ActivityConnect {
    }
}
