package com.lorranor.live.thr.entity;

public class HotKeywordsBean {
    private String search_keywords;

    public String getSearch_keywords() {
        return search_keywords;
    }
}
