/*
 * One cart line: ids, a quantity, purchase limits and display Strings. It is read-only except for
 * select and num, the only fields with setters.
 */
package com.bx.shopMall.bean;

public class ShoppCarBean {
    private boolean select;
    private int cart_id;
    /**
     * setNum does not check the new value against min_buy, max_buy or stock. For example, with
     * min_buy 1, max_buy 5 and stock 3, the highest count that fits all three limits is 3, and a
     * caller must enforce that itself.
     */
    private int num;
    /**
     * goods_state is an int here but a String in ShoppingCartBean.
     */
    private int goods_state;
    private int site_id;
    private String site_name;
    private int max_buy;
    private int stock;
    private int min_buy;
    private int sku_id;
    private String sku_name;
    /**
     * A String, so a line total such as num 2 at "9.90" needs parsing before it comes to 19.80.
     */
    private String discount_price;
    private String introduction;
    private String sku_spec_format;
    private String sku_image;

    public boolean isSelect() {
        return select;
    }

    public int getCart_id() {
        return cart_id;
    }

    public int getNum() {
        return num;
    }

    public int getGoods_state() {
        return goods_state;
    }

    public int getSite_id() {
        return site_id;
    }

    public String getSite_name() {
        return site_name;
    }

    public int getMax_buy() {
        return max_buy;
    }

    public int getStock() {
        return stock;
    }

    public int getMin_buy() {
        return min_buy;
    }

    public int getSku_id() {
        return sku_id;
    }

    public String getSku_name() {
        return sku_name;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getSku_spec_format() {
        return sku_spec_format;
    }

    public String getSku_image() {
        return sku_image;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
