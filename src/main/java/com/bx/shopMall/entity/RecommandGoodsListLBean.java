/*
 * Wraps a list of goods rows, each with a goods name, site name, discount price, image and int sku
 * id. All fields are read-only here.
 */
package com.bx.shopMall.entity;

import java.util.List;

public class RecommandGoodsListLBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String goods_name;
        private String site_name;
        /**
         * The price is kept as a String, so a caller must parse it before any arithmetic.
         */
        private String discount_price;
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

        public String getSku_image() {
            return sku_image;
        }

        public int getSku_id() {
            return sku_id;
        }
    }
}
