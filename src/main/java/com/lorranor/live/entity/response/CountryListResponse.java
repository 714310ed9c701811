package com.lorranor.live.entity.response;

public class CountryListResponse {
    private String title;
    private String list;

    public String getTitle() {
        return title;
    }

    public String getList() {
        return list;
    }

    public static class ListBean {
    }
}
