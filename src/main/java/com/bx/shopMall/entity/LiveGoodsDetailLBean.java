/*
 * Holds a live goods detail in two parts, shop info and sku detail, each a nested class read
 * through its own getter. The sku part carries names, prices, commission text, ids, stock and int
 * flags, of which only has_collect can change; the shop part is read-only. site_id is an int in
 * the sku part but a string in the shop part.
 */
package com.bx.shopMall.entity;

public class LiveGoodsDetailLBean {
    private Shop_infoBean shop_info;
    private Goods_sku_detailBean goods_sku_detail;

    public Shop_infoBean getShop_info() {
        return shop_info;
    }

    public Goods_sku_detailBean getGoods_sku_detail() {
        return goods_sku_detail;
    }

    public static class Goods_sku_detailBean {
        private String sku_name;
        private String discount_price;
        private String live_commission_percent;
        private String anchor_make_money;
        /**
         * has_collect and is_inlivewindow are ints that read 0 when unset; has_collect is the one
         * with a setter.
         */
        private int has_collect;
        private int is_inlivewindow;
        /**
         * sku_images and sku_image are separate strings, and nothing here derives one from the
         * other.
         */
        private String sku_images;
        private int sku_id;
        private int goods_id;
        /**
         * Comparing this int with Shop_infoBean's string site_id needs a conversion. For example,
         * Integer.parseInt("12") gives 12, and it throws NumberFormatException on empty text.
         */
        private int site_id;
        private String sale_num;
        private String sku_image;
        private int stock;

        public String getSku_name() {
            return sku_name;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getLive_commission_percent() {
            return live_commission_percent;
        }

        public String getAnchor_make_money() {
            return anchor_make_money;
        }

        public int getHas_collect() {
            return has_collect;
        }

        public int getIs_inlivewindow() {
            return is_inlivewindow;
        }

        public String getSku_images() {
            return sku_images;
        }

        public int getSku_id() {
            return sku_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public int getSite_id() {
            return site_id;
        }

        public String getSale_num() {
            return sale_num;
        }

        public String getSku_image() {
            return sku_image;
        }

        public int getStock() {
            return stock;
        }

        public void setHas_collect(int has_collect) {
            this.has_collect = has_collect;
        }
    }

    public static class Shop_infoBean {
        private String avatar;
        private String site_name;
        private String site_id;

        public String getAvatar() {
            return avatar;
        }

        public String getSite_name() {
            return site_name;
        }

        public String getSite_id() {
            return site_id;
        }
    }
}
