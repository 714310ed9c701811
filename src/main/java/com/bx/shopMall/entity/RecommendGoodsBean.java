/*
 * Groups three lists for one response: goods rows, icon entries and carousel entries, each a
 * nested class with only getters. No field has a setter, so each list stays null unless something
 * outside this class fills it. Callers iterating a list must check it first.
 */
package com.bx.shopMall.entity;

import java.util.List;

public class RecommendGoodsBean {
    private List<ListBean> list;
    private List<IcosBean> icos;
    private List<CarouselBean> carousel;

    public List<ListBean> getList() {
        return list;
    }

    public List<IcosBean> getIcos() {
        return icos;
    }

    public List<CarouselBean> getCarousel() {
        return carousel;
    }

    /**
     * Each carousel entry carries only one image string.
     */
    public static class CarouselBean {
        private String adv_image;

        public String getAdv_image() {
            return adv_image;
        }
    }

    public static class IcosBean {
        private String tag;
        private String icon;
        private String name;

        public String getTag() {
            return tag;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }
    }

    public static class ListBean {
        private int sku_id;
        /**
         * goods_id is a String while sku_id and site_id are ints, so matching ids across beans may
         * need conversion.
         */
        private String goods_id;
        /**
         * An int, unlike the String fields beside it, so it reads 0 when unset.
         */
        private int is_inlivewindow;
        private String anchor_make_money;
        /**
         * Money and count values here are Strings while stock below is an int, so comparing stock
         * needs no parsing but these values do.
         */
        private String discount_price;
        private String sale_num;
        private int site_id;
        private String sku_image;
        private String sku_name;
        private int stock;

        public int getSku_id() {
            return sku_id;
        }

        public String getGoods_id() {
            return goods_id;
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

        public int getSite_id() {
            return site_id;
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
    }
}
