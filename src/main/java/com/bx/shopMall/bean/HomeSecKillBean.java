/*
 * Describes a timed sale section: a name, a remaining time, and a list of goods, each with an
 * image, name, sale price and id. No field has a setter.
 */
package com.bx.shopMall.bean;

import java.util.List;

public class HomeSecKillBean {
    private List<GoodsListBean> goods_list;
    private String name;
    /**
     * Held as a long, so values beyond the int range fit without overflow. It reads 0 when not
     * filled.
     */
    private long left_seconds;

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public String getName() {
        return name;
    }

    public long getLeft_seconds() {
        return left_seconds;
    }

    public static class GoodsListBean {
        private String sku_image;
        private String goods_name;
        private String seckill_price;
        private String id;

        public String getSku_image() {
            return sku_image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getSeckill_price() {
            return seckill_price;
        }

        public String getId() {
            return id;
        }
    }
}
