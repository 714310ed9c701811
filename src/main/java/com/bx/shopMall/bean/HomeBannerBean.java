/*
 * Carries one banner's background picture, advertisement image and app_url as strings that have no
 * setters.
 */
package com.bx.shopMall.bean;

public class HomeBannerBean {
    private String background_pic;
    private String adv_image;
    private String app_url;

    public String getBackground_pic() {
        return background_pic;
    }

    public String getAdv_image() {
        return adv_image;
    }

    public String getApp_url() {
        return app_url;
    }
}
