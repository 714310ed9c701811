/*
 * Wraps a list of goods entries. Each ListBean has product fields with getters only, plus select
 * and visibility flags with setters, so a list screen can mark or hide entries in place.
 */
package com.bx.shopMall.bean;

import java.util.List;

public class GoodsItemLBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Both flags start false and change only through their setters.
         */
        private boolean select;
        /**
         * goods_id is a String while sku_id is an int, so compare each with a value of its own
         * type.
         */
        private String goods_id;
        private boolean visibility;
        private int sku_id;
        private String sku_image;
        private String sku_name;
        private String discount_price;

        public boolean isSelect() {
            return select;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public boolean isVisibility() {
            return visibility;
        }

        public int getSku_id() {
            return sku_id;
        }

        public String getSku_image() {
            return sku_image;
        }

        public String getSku_name() {
            return sku_name;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setVisibility(boolean visibility) {
            this.visibility = visibility;
        }
    }
}
