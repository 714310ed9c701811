package com.lorranor.live.entity.response;

public class VideoDirectionBean {
    private String direction;
    private String width;
    private String height;

    public String getDirection() {
        return direction;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
