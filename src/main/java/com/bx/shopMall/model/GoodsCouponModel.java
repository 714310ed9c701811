/*
 * Wraps a list of coupon entries. Each holds money, discount and at_least as Strings, and ids,
 * times and counters as ints or longs. Only fetched has a setter, so it alone can change after an
 * entry is built.
 */
package com.bx.shopMall.model;

import java.util.List;

public class GoodsCouponModel {
    private List<GoodsCouponDataModel> list;

    public List<GoodsCouponDataModel> getList() {
        return list;
    }

    public static class GoodsCouponDataModel {
        /**
         * Int values here read 0 when unset, so a 0 can't be told apart from a missing value.
         */
        private int fetch_out;
        private int coupon_type_id;
        private String type;
        /**
         * money, discount and at_least are Strings and need parsing before any arithmetic.
         */
        private String money;
        private String discount;
        private String coupon_name;
        /**
         * end_time and start_time are longs, unlike the int fields around them.
         */
        private long end_time;
        private int site_id;
        private int fetched;
        private String at_least;
        private int validity_type;
        private long start_time;
        private int goods_type;

        public int getFetch_out() {
            return fetch_out;
        }

        public int getCoupon_type_id() {
            return coupon_type_id;
        }

        public String getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }

        public String getDiscount() {
            return discount;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getSite_id() {
            return site_id;
        }

        public int getFetched() {
            return fetched;
        }

        public void setFetched(int fetched) {
            this.fetched = fetched;
        }

        public String getAt_least() {
            return at_least;
        }

        public int getValidity_type() {
            return validity_type;
        }

        public long getStart_time() {
            return start_time;
        }

        public int getGoods_type() {
            return goods_type;
        }
    }
}
