/*
 * Read-only sku detail: spec formats, price and image are strings, and stock and sku_id are ints
 * that read 0 when unset. With no setters, nothing in this class changes them.
 */
package com.bx.shopMall.entity;

public class NewSkuGoodsDetailBean {
    private String goods_spec_format;
    private String sku_spec_format;
    private String discount_price;
    private int stock;
    private String sku_image;
    private int sku_id;

    public String getGoods_spec_format() {
        return goods_spec_format;
    }

    public String getSku_spec_format() {
        return sku_spec_format;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public int getStock() {
        return stock;
    }

    public String getSku_image() {
        return sku_image;
    }

    public int getSku_id() {
        return sku_id;
    }
}
