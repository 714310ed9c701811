package com.star.baselibrary.entity;

public class CreditEntity {
    private String totalScope;
    private String list;

    public String getTotalScope() {
        return totalScope;
    }

    public String getList() {
        return list;
    }
}
