/*
 * Pairs a commission double with a list of ManjianListBean entries. It mirrors the same-named
 * fields of CartStoreBean, but its ManjianListBean is a distinct nested type, so a list of one
 * cannot be assigned to the other.
 */
package com.bx.shopMall.bean;

import java.util.List;

public class FullReductionBean {
    private double commission;
    private List<ManjianListBean> manjian_list;

    public double getCommission() {
        return commission;
    }

    public List<ManjianListBean> getManjian_list() {
        return manjian_list;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setManjian_list(List<ManjianListBean> manjian_list) {
        this.manjian_list = manjian_list;
    }

    /**
     * Each entry holds two ints, money and discount_money. Nothing here sorts the entries or
     * checks their values.
     */
    public static class ManjianListBean {
        private int discount_money;
        private int money;

        public int getMoney() {
            return money;
        }

        public int getDiscount_money() {
            return discount_money;
        }

        public void setDiscount_money(int discount_money) {
            this.discount_money = discount_money;
        }

        public void setMoney(int money) {
            this.money = money;
        }
    }
}
