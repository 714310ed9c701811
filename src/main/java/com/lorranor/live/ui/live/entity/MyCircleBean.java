package com.lorranor.live.ui.live.entity;

import com.lorranor.live.ui.dynamic.entity.CircleRecomed;

import java.util.List;

public class MyCircleBean {
    private List<CircleRecomed> data;
    private int position;

    public List<CircleRecomed> getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
