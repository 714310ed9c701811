package com.lorranor.live.ui.live.entity;

public class ResultBean {
    private int shop;

    public int getShop() {
        return shop;
    }
}
