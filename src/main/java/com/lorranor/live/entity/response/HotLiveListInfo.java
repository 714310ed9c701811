package com.lorranor.live.entity.response;

public class HotLiveListInfo {
    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean {
        public static class RecommendOneBean {
        }

        public static class RecommendTwoBean {
        }
    }
}
