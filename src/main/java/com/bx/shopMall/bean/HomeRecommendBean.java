/*
 * Wraps recommended products. Each ListBean carries sku, name, prices, stock, evaluation and flag
 * fields plus a coupon list, none of which has a setter.
 */
package com.bx.shopMall.bean;

import java.util.List;

public class HomeRecommendBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String sku_image;
        private String goods_name;
        private String price;
        /**
         * market_price is a String here, but GoodsListBean.ListBean keeps it as a double, so
         * copying between the two needs a conversion.
         */
        private String market_price;
        private int sku_id;
        /**
         * Null until filled, so check it before iterating.
         */
        private List<CouponListBean> coupon_list;
        private String sku_name;
        private String introduction;
        private String discount_price;
        /**
         * evaluate and good_evaluate_rate are strings; parse them before computing with them.
         */
        private String evaluate;
        private String good_evaluate_rate;
        /**
         * is_own, is_recommand and is_new are ints, so callers decide which values count as set.
         */
        private int is_own;
        private int is_recommand;
        private int is_new;
        private int stock;

        public String getSku_image() {
            return sku_image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getPrice() {
            return price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public int getSku_id() {
            return sku_id;
        }

        public List<CouponListBean> getCoupon_list() {
            return coupon_list;
        }

        public String getSku_name() {
            return sku_name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public String getGood_evaluate_rate() {
            return good_evaluate_rate;
        }

        public int getIs_own() {
            return is_own;
        }

        public int getIs_recommand() {
            return is_recommand;
        }

        public int getIs_new() {
            return is_new;
        }

        public int getStock() {
            return stock;
        }

        /**
         * Has one more field than GoodsListBean's CouponListBean, the is_appoint int. The two
         * coupon types are distinct and not interchangeable.
         */
        public static class CouponListBean {
            private int is_appoint;
            private String at_least;
            /**
             * at_least and money are strings; parse them before comparing with a price.
             */
            private String money;

            public int getIs_appoint() {
                return is_appoint;
            }

            public String getAt_least() {
                return at_least;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
