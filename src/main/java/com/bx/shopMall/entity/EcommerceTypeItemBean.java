/*
 * Wraps a list of goods entries, each with id, shop type, titles, image, price and commission
 * text, and a collect flag. Only is_collect can change, and it changes in place.
 */
package com.bx.shopMall.entity;

import java.util.List;

public class EcommerceTypeItemBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String goods_id;
        private String shop_type;
        private int is_collect;
        /**
         * Commission, price and volume are strings, so math or numeric sorting needs parsing
         * first; null or empty text makes Double.parseDouble throw.
         */
        private String commission;
        private String discount_price;
        private String volume;
        private String img;
        private String title;
        private String short_title;

        public String getGoods_id() {
            return goods_id;
        }

        public String getShop_type() {
            return shop_type;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public String getCommission() {
            return commission;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getVolume() {
            return volume;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getShort_title() {
            return short_title;
        }

        /**
         * Stores any int and affects only this entry in the list returned by getList.
         */
        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }
    }
}
