package com.lorranor.live.ui.live.entity;

import java.util.List;

public class RecommandGoodsListLBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String goods_name;
        private String site_name;
        private String discount_price;
        private String market_price;
        private List<CouponListBean> coupon_list;
        private String sku_image;
        private int sku_id;

        public String getGoods_name() {
            return goods_name;
        }

        public String getSite_name() {
            return site_name;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public List<CouponListBean> getCoupon_list() {
            return coupon_list;
        }

        public String getSku_image() {
            return sku_image;
        }

        public int getSku_id() {
            return sku_id;
        }
    }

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
