/*
 * Wraps a list of goods entries. Each entry has sku and site ids, prices and a sale count as
 * Strings, a stock count, and two int flags. Only has_collect and is_inlivewindow have setters, so
 * those two are the only fields a caller can change after the entry is filled.
 */
package com.bx.shopMall.bean;

import java.util.List;

public class LiveCollectGoodsBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Both flags are ints rather than booleans. The setters change them in place on the same
         * ListBean object, so every list that holds the entry sees the new value without being
         * rebuilt.
         */
        private int has_collect;
        private int sku_id;
        /**
         * goods_id is a String while sku_id and site_id are ints, so comparing ids of different
         * kinds needs a conversion first.
         */
        private String goods_id;
        private int site_id;
        private int is_inlivewindow;
        private String anchor_make_money;
        private String discount_price;
        private String sale_num;
        private String sku_image;
        private String sku_name;
        private int stock;

        public int getSku_id() {
            return sku_id;
        }

        public int getHas_collect() {
            return has_collect;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public int getSite_id() {
            return site_id;
        }

        public int getIs_inlivewindow() {
            return is_inlivewindow;
        }

        public String getAnchor_make_money() {
            return anchor_make_money;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getSale_num() {
            return sale_num;
        }

        public String getSku_image() {
            return sku_image;
        }

        public String getSku_name() {
            return sku_name;
        }

        public int getStock() {
            return stock;
        }

        public void setHas_collect(int has_collect) {
            this.has_collect = has_collect;
        }

        public void setIs_inlivewindow(int is_inlivewindow) {
            this.is_inlivewindow = is_inlivewindow;
        }
    }
}
