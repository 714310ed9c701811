package com.lorranor.live.ui.live.entity;

import java.util.List;

public class MyCircleBean {
    private List<String> data;
    private int position;

    public List<String> getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
