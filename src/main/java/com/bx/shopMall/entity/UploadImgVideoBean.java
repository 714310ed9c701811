/*
 * Holds two read-only path strings, pic_path and path, which the getters return unchanged.
 */
package com.bx.shopMall.entity;

public class UploadImgVideoBean {
    private String pic_path;
    private String path;

    public String getPic_path() {
        return pic_path;
    }

    public String getPath() {
        return path;
    }
}
