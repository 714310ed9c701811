package com.lorranor.live.ui.live.entity;

public class ShopHomeBannerBean {
    private String adv_image;
    private String app_url;

    public String getAdv_image() {
        return adv_image;
    }

    public String getApp_url() {
        return app_url;
    }
}
