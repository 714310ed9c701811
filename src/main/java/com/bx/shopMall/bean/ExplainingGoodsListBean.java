/*
 * Carries one product's image, name and discount price as strings, none of which has a setter.
 */
package com.bx.shopMall.bean;

public class ExplainingGoodsListBean {
    private String sku_image;
    private String sku_name;
    private String discount_price;

    public String getSku_image() {
        return sku_image;
    }

    public String getSku_name() {
        return sku_name;
    }

    public String getDiscount_price() {
        return discount_price;
    }
}
