/*
 * Write-only pair of coupon id and amount: it has setters but no getters.
 */
package com.bx.shopMall.entity;

public class CouponBean {
    private int coupon_id;
    private String coupon_money;

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }
}
