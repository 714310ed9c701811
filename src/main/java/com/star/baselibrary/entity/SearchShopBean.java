package com.star.baselibrary.entity;

public class SearchShopBean {
    private String count;
    private String page_count;
    private String list;

    public String getCount() {
        return count;
    }

    public String getPage_count() {
        return page_count;
    }

    public String getList() {
        return list;
    }

    public static class ListBean {
        private String sku_id;
        private String sku_name;
        private String site_name;
        private String sku_image;

        public String getSku_id() {
            return sku_id;
        }

        public String getSku_name() {
            return sku_name;
        }

        public String getSite_name() {
            return site_name;
        }

        public String getSku_image() {
            return sku_image;
        }
    }
}
