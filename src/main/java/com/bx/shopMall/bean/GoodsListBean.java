/*
 * Wraps a product list in which each ListBean carries sku, name, price, stock, sales and flag
 * fields plus a coupon list. No field has a setter.
 */
package com.bx.shopMall.bean;

import java.util.List;

public class GoodsListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int sku_id;
        private String sku_image;
        /**
         * is_new, is_recommand and is_own are ints rather than booleans, so callers decide which
         * values count as set.
         */
        private int is_new;
        private int is_recommand;
        private String goods_name;
        private String discount_price;
        /**
         * market_price is a double, while price and discount_price are strings. Comparing them
         * needs parsing first.
         */
        private double market_price;
        /**
         * Null until filled, so check it before iterating.
         */
        private List<CouponListBean> coupon_list;
        private int is_own;
        /**
         * sale_num is a String, while stock is an int.
         */
        private String sale_num;
        private String price;
        private int stock;

        public int getSku_id() {
            return sku_id;
        }

        public String getSku_image() {
            return sku_image;
        }

        public int getIs_new() {
            return is_new;
        }

        public int getIs_recommand() {
            return is_recommand;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public double getMarket_price() {
            return market_price;
        }

        public List<CouponListBean> getCoupon_list() {
            return coupon_list;
        }

        public int getIs_own() {
            return is_own;
        }

        public String getSale_num() {
            return sale_num;
        }

        public String getPrice() {
            return price;
        }

        public int getStock() {
            return stock;
        }

        /**
         * Each coupon gives at_least and money as strings; parse both before comparing them with a
         * price.
         */
        public static class CouponListBean {
            private String at_least;
            private String money;

            public String getAt_least() {
                return at_least;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
