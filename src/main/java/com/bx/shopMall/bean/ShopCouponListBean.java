/*
 * Read-only coupon type entry. money and at_least stay Strings, so comparing an order total
 * against at_least needs both parsed first.
 */
package com.bx.shopMall.bean;

public class ShopCouponListBean {
    private String coupon_type_id;
    private String money;
    private int goods_type;
    private String at_least;

    public String getCoupon_type_id() {
        return coupon_type_id;
    }

    public String getMoney() {
        return money;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public String getAt_least() {
        return at_least;
    }
}
