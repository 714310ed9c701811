/*
 * Read-only account summary. Balances, incomes and the coupon count are kept as Strings.
 * is_fenxiao is an int while is_anchor is a String, so the two flags are tested with different
 * comparisons.
 */
package com.bx.shopMall.bean;

public class MyShopUserInfoBean {
    private String pay_password;
    private String balance_money;
    private String fenxiao_account;
    private String anchor_income;
    private int is_fenxiao;
    private String is_anchor;
    private String coupon_count;

    public String getPay_password() {
        return pay_password;
    }

    public String getBalance_money() {
        return balance_money;
    }

    public String getFenxiao_account() {
        return fenxiao_account;
    }

    public String getAnchor_income() {
        return anchor_income;
    }

    public int getIs_fenxiao() {
        return is_fenxiao;
    }

    public String getIs_anchor() {
        return is_anchor;
    }

    public String getCoupon_count() {
        return coupon_count;
    }
}
