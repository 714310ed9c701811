/*
 * Holds an int direction plus width and height kept as strings, each exposed by a getter only.
 */
package com.lorranor.live.entity.response;

public class VideoDirectionBean {
    private int direction;
    private String width;
    private String height;

    public int getDirection() {
        return direction;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
