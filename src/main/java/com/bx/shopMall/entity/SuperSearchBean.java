/*
 * Holds one search result: ids, shop type, title, short title, image, prices, volume and the two
 * int fields add_bag and add_window.
 */
package com.bx.shopMall.entity;

public class SuperSearchBean {
    /**
     * The only field with a setter, so add_bag can change after the object is built while
     * add_window cannot.
     */
    private int add_bag;
    private String goods_id;
    private String shop_type;
    private int add_window;
    /**
     * Commission, discount price and volume are Strings, so numeric use needs parsing.
     */
    private String commission;
    private String discount_price;
    private String volume;
    private String img;
    private String title;
    private String short_title;

    public String getGoods_id() {
        return goods_id;
    }

    public String getShop_type() {
        return shop_type;
    }

    public int getAdd_bag() {
        return add_bag;
    }

    public int getAdd_window() {
        return add_window;
    }

    public String getCommission() {
        return commission;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getVolume() {
        return volume;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getShort_title() {
        return short_title;
    }

    public void setAdd_bag(int add_bag) {
        this.add_bag = add_bag;
    }
}
