/*
 * Wraps a list of coupons. Each ListBean holds read-only coupon data plus two flags, select and
 * visibility, which are its only fields with setters.
 */
package com.bx.shopMall.bean;

import java.util.List;

public class ShopCouponListLBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Both flags start false and change only through their setters. A freshly filled list
         * therefore has every coupon unselected, with visibility off.
         */
        private boolean select;
        private String coupon_id;
        private boolean visibility;
        /**
         * site_id is a String here but an int in ShopInfoBean and ShopCarTypeBean, so matching a
         * coupon to a shop needs a conversion.
         */
        private String site_id;
        private String type;
        private String money;
        private String at_least;
        /**
         * money, at_least and discount are Strings, while state and is_appoint are ints. The
         * Strings need parsing before any arithmetic.
         */
        private String discount;
        /**
         * fetch_time and end_time are raw Strings; nothing here parses or compares them.
         */
        private String fetch_time;
        private String end_time;
        private String site_name;
        private int is_appoint;
        private String coupon_name;
        private int state;

        public boolean isSelect() {
            return select;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public boolean isVisibility() {
            return visibility;
        }

        public String getSite_id() {
            return site_id;
        }

        public String getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }

        public String getAt_least() {
            return at_least;
        }

        public String getDiscount() {
            return discount;
        }

        public String getFetch_time() {
            return fetch_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getSite_name() {
            return site_name;
        }

        public int getIs_appoint() {
            return is_appoint;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public int getState() {
            return state;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setVisibility(boolean visibility) {
            this.visibility = visibility;
        }
    }
}
