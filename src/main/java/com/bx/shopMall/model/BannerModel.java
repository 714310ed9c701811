/*
 * Holds an int type and a url string, each with a getter and setter. When unset, type reads 0 and
 * url reads null.
 */
package com.bx.shopMall.model;

public class BannerModel {
    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
