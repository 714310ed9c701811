package com.lorranor.live.ui.live.entity;

public class MyCircleBean {
    private String data;
    private int position;

    public String getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
