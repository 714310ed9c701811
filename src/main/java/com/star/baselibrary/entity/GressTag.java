package com.star.baselibrary.entity;

public class GressTag {
    private String list;

    public String getList() {
        return list;
    }
}
