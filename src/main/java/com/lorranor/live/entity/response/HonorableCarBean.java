package com.lorranor.live.entity.response;

public class HonorableCarBean {
    private String banner;
    private String list;

    public String getBanner() {
        return banner;
    }

    public String getList() {
        return list;
    }

    public static class BannerBean {
        public static class ContentsBean {
        }
    }

    public static class ListBean {
    }
}
