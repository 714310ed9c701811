/*
 * Serializable wrapper for a list of collected goods entries. The outer class and ListBean both
 * implement Serializable, so the whole list can be written as one object. Every ListBean field has
 * a setter, but some fields have no getter in this class.
 */
package com.bx.shopMall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * fields changes it, and objects written under the old shape then fail to read back.
 */
public class MyCollectGoodsBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Must stay Serializable because the outer list is written together with its elements. A
     * non-serializable element would make writing throw NotSerializableException.
     */
    public static class ListBean implements Serializable {
        private String shop_type;
        private String anchor_make_money;
        private String discount_price;
        private String goods_id;
        private int is_inlivewindow;
        private String sale_num;
        private int site_id;
        /**
         * sku_id is a String here, while LiveCollectGoodsBean keeps it as an int, so copying
         * between the two needs parsing.
         */
        private String sku_id;
        private String sku_image;
        private String sku_name;
        private int stock;
        private String short_title;

        public String getShop_type() {
            return shop_type;
        }

        public String getSku_name() {
            return sku_name;
        }

        public String getSku_image() {
            return sku_image;
        }

        public String getShort_title() {
            return short_title;
        }

        public String getSku_id() {
            return sku_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public int getIs_inlivewindow() {
            return is_inlivewindow;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setShop_type(String shop_type) {
            this.shop_type = shop_type;
        }

        /**
         * anchor_make_money, sale_num, site_id and stock are written through setters but have no
         * getter in this class. Their values still travel with the object when it is serialized.
         */
        public void setAnchor_make_money(String anchor_make_money) {
            this.anchor_make_money = anchor_make_money;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setIs_inlivewindow(int is_inlivewindow) {
            this.is_inlivewindow = is_inlivewindow;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public void setSite_id(int site_id) {
            this.site_id = site_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public void setSku_image(String sku_image) {
            this.sku_image = sku_image;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setShort_title(String short_title) {
            this.short_title = short_title;
        }
    }
}
