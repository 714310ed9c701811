package com.lorranor.live.entity.response;

public class InitAppResponse {
    private String alert_detail;
    private String access_token;
    private String distribute;
    private String firstinvest;
    private String app_base_info;
    private String open_anchor_type;
    private String register;
    private String activity;
    private String last_package;
    private String hot_keywords;
    private String refresh_text;
    private String live_nav;
    private String app_start;
    private String phone_code;
    private String user;
    private String water_marker;
    private String charge_rec_duration;
    private String h5_urls;
    private String shop;
    private String teenager;
    private String customer_service;
    private String weapp_appid;

    public String getAlert_detail() {
        return alert_detail;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getDistribute() {
        return distribute;
    }

    public String getFirstinvest() {
        return firstinvest;
    }

    public String getApp_base_info() {
        return app_base_info;
    }

    public String getOpen_anchor_type() {
        return open_anchor_type;
    }

    public String getRegister() {
        return register;
    }

    public String getActivity() {
        return activity;
    }

    public String getLast_package() {
        return last_package;
    }

    public String getHot_keywords() {
        return hot_keywords;
    }

    public String getRefresh_text() {
        return refresh_text;
    }

    public String getLive_nav() {
        return live_nav;
    }

    public String getApp_start() {
        return app_start;
    }

    public String getPhone_code() {
        return phone_code;
    }

    public String getUser() {
        return user;
    }

    public String getWater_marker() {
        return water_marker;
    }

    public String getCharge_rec_duration() {
        return charge_rec_duration;
    }

    public String getH5_urls() {
        return h5_urls;
    }

    public String getShop() {
        return shop;
    }

    public String getTeenager() {
        return teenager;
    }

    public String getCustomer_service() {
        return customer_service;
    }

    public String getWeapp_appid() {
        return weapp_appid;
    }

    public static class AppBaseInfoBean {
    }

    public static class AppStartBean {
    }

    public static class LiveNavBean {
    }

    public static class PhoneCodeBean {
    }

    public static class UserBean {
    }
}
