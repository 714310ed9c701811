package com.lorranor.live.entity.response.bean;

public class HeroesRankBean {
    private String list;

    public String getList() {
        return list;
    }

    public static class ListBean {
    }
}
