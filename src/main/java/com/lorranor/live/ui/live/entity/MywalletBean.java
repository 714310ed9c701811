/*
 * Holds four wallet figures with plain accessors and no checks. The same four names and types also
 * appear in MyShopUserInfoBean, and values pass between the two only through each getter and
 * setter. balance_money is a String needing a parse before arithmetic, and the ints read 0 until
 * set.
 */
package com.lorranor.live.ui.live.entity;

public class MywalletBean {

    private int coupon_count;
    private int score;
    private String balance_money;
    private String fenxiao_account;

    public String getBalance_money() {
        return balance_money;
    }

    public void setBalance_money(String balance_money) {
        this.balance_money = balance_money;
    }

    public int getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(int coupon_count) {
        this.coupon_count = coupon_count;
    }

    public String getFenxiao_account() {
        return fenxiao_account;
    }

    public void setFenxiao_account(String fenxiao_account) {
        this.fenxiao_account = fenxiao_account;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

}
