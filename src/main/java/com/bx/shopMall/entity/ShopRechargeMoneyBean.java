/*
 * Wraps a list of recharge options. Each has an id, name, buy price and face value as read-only
 * fields, plus a select flag that callers can change.
 */
package com.bx.shopMall.entity;

import java.util.List;

public class ShopRechargeMoneyBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * The only writable field. It starts false and changes only through setSelect.
         */
        private boolean select;
        private int recharge_id;
        private String buy_price;
        private String recharge_name;
        private String face_value;

        public boolean isSelect() {
            return select;
        }

        public int getRecharge_id() {
            return recharge_id;
        }

        public String getBuy_price() {
            return buy_price;
        }

        public String getRecharge_name() {
            return recharge_name;
        }

        public String getFace_value() {
            return face_value;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
