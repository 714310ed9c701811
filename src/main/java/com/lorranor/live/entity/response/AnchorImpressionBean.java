package com.lorranor.live.entity.response;

public class AnchorImpressionBean {
    private String data;

    public String getData() {
        return data;
    }

    public static class AnchorImpression {
    }
}
