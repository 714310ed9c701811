/*
 * Wraps navigation entries, each with an icon, a title, a url_type int and three separate URL
 * strings: app, wap and weapp. Nothing here chooses which URL applies for a given url_type.
 */
package com.bx.shopMall.bean;

import java.util.List;

public class HomeClassifyNavBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String nav_icon;
        private String nav_title;
        private int url_type;
        private String app_url;
        private String wap_url;
        private String weapp_url;

        public String getNav_icon() {
            return nav_icon;
        }

        public String getNav_title() {
            return nav_title;
        }

        public int getUrl_type() {
            return url_type;
        }

        public String getApp_url() {
            return app_url;
        }

        public String getWap_url() {
            return wap_url;
        }

        public String getWeapp_url() {
            return weapp_url;
        }
    }
}
