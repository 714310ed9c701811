package com.lorranor.live.thr.entity;

public class TwoArrays {
    private String tag_id;
    private int actualX;
    private int actualY;
    private int direction;
    private String x;
    private String y;

    public String getTag_id() {
        return tag_id;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public void setActualX(int actualX) {
        this.actualX = actualX;
    }

    public void setActualY(int actualY) {
        this.actualY = actualY;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }
}
