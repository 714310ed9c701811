package com.bx.shopMall.entity;

public class RecommandGoodsListLBean {
    private String list;

    public String getList() {
        return list;
    }

    public static class ListBean {
        private String goods_name;
        private String site_name;
        private String discount_price;
        private String sku_image;
        private String sku_id;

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

        public String getSku_id() {
            return sku_id;
        }
    }
}
