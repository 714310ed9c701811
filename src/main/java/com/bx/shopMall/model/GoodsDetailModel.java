/*
 * Holds a goods detail in three parts: sku data, goods info and shop info, each a nested class
 * reached by a getter on the outer one. The outer class and all three nested ones implement
 * Serializable, so the whole tree can pass through Java serialization, for example in a Bundle. If
 * any nested class dropped Serializable, serializing the outer object would throw
 * NotSerializableException. None declares a serialVersionUID, so the default one, computed from
 * each class's shape, changes when fields change, and older serialized copies then fail to read.
 */
package com.bx.shopMall.model;

import java.io.Serializable;

public class GoodsDetailModel implements Serializable {
    /**
     * Nothing in this class sets the three parts, so each getter returns null unless they were set
     * another way. Callers must check before reading nested fields.
     */
    private GoodsDetailData goods_sku_detail;
    private GoodsInfoData goods_info;
    private ShopInfoData shop_info;

    public GoodsDetailData getGoods_sku_detail() {
        return goods_sku_detail;
    }

    public GoodsInfoData getGoods_info() {
        return goods_info;
    }

    public ShopInfoData getShop_info() {
        return shop_info;
    }

    public static class GoodsDetailData implements Serializable {
        /**
         * Ints such as stock, min_buy and max_buy read 0 when unset, so this class alone can't
         * tell a stock of 0 from a missing one.
         */
        private int stock;
        private int goods_state;
        private String goods_spec_format;
        /**
         * site_id is an int here but a String in ShopInfoData, so comparing the two needs
         * conversion, e.g. 12 against "12".
         */
        private int site_id;
        private int sku_id;
        private int min_buy;
        /**
         * left_seconds is an int and seckill_start_time_show a long; this class applies no unit or
         * conversion to either.
         */
        private int left_seconds;
        private long seckill_start_time_show;
        private String sku_spec_format;
        /**
         * Prices are Strings, so any sum, comparison or discount needs parsing by the caller.
         */
        private String discount_price;
        private String seckill_price;
        private String unit;
        private String sku_image;
        private String sku_name;
        private int max_buy;
        private int is_skill;
        private int goods_id;
        private int collect_num;
        /**
         * sku_images is a single String, and this class does not split it.
         */
        private String sku_images;
        private String video_url;
        private String price;
        /**
         * sale_num is an int here but a String in GoodsInfoData, so the same name needs different
         * handling in the two parts.
         */
        private int sale_num;
        private String zk_price;
        private int good_evaluate_rate;
        private String province_name;
        private String city_name;
        /**
         * selectSku has only a getter, so unlike the fields with setters below it keeps its built
         * value.
         */
        private String selectSku;
        private int evaluate;

        public int getStock() {
            return stock;
        }

        public int getGoods_state() {
            return goods_state;
        }

        public String getGoods_spec_format() {
            return goods_spec_format;
        }

        public int getSite_id() {
            return site_id;
        }

        public int getSku_id() {
            return sku_id;
        }

        public int getMin_buy() {
            return min_buy;
        }

        public int getLeft_seconds() {
            return left_seconds;
        }

        public long getSeckill_start_time_show() {
            return seckill_start_time_show;
        }

        public String getSku_spec_format() {
            return sku_spec_format;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getSeckill_price() {
            return seckill_price;
        }

        public String getUnit() {
            return unit;
        }

        public String getSku_image() {
            return sku_image;
        }

        public String getSku_name() {
            return sku_name;
        }

        public int getMax_buy() {
            return max_buy;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public int getCollect_num() {
            return collect_num;
        }

        public String getSku_images() {
            return sku_images;
        }

        public String getVideo_url() {
            return video_url;
        }

        public int getIs_skill() {
            return is_skill;
        }

        public String getPrice() {
            return price;
        }

        public int getSale_num() {
            return sale_num;
        }

        public String getZk_price() {
            return zk_price;
        }

        public int getGood_evaluate_rate() {
            return good_evaluate_rate;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getSelectSku() {
            return selectSku;
        }

        public int getEvaluate() {
            return evaluate;
        }

        /**
         * These eight setters are GoodsDetailData's only writers, so one object can be updated in
         * place while every other field keeps its built value.
         */
        public void setGoods_spec_format(String goods_spec_format) {
            this.goods_spec_format = goods_spec_format;
        }

        public void setSku_spec_format(String sku_spec_format) {
            this.sku_spec_format = sku_spec_format;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setSku_image(String sku_image) {
            this.sku_image = sku_image;
        }

        public void setSku_id(int sku_id) {
            this.sku_id = sku_id;
        }

        public void setIs_skill(int is_skill) {
            this.is_skill = is_skill;
        }

        public void setCollect_num(int collect_num) {
            this.collect_num = collect_num;
        }
    }

    public static class GoodsInfoData implements Serializable {
        private String level_name;
        /**
         * can_buy is a boolean read through isCan_buy, and it reads false when unset.
         */
        private boolean can_buy;
        /**
         * is_free_shipping, is_recommand and is_new are ints, not booleans, so tests compare
         * numbers; unset they read 0.
         */
        private int is_free_shipping;
        private String sale_num;
        private int is_recommand;
        private int is_new;
        private String goods_name;
        private String goods_content;

        public String getLevel_name() {
            return level_name;
        }

        public boolean isCan_buy() {
            return can_buy;
        }

        public int getIs_free_shipping() {
            return is_free_shipping;
        }

        public String getSale_num() {
            return sale_num;
        }

        public int getIs_recommand() {
            return is_recommand;
        }

        public int getIs_new() {
            return is_new;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_content() {
            return goods_content;
        }
    }

    public static class ShopInfoData implements Serializable {
        /**
         * site_id is a String here, while GoodsDetailData holds it as an int.
         */
        private String site_id;
        private String service_qq;
        private String service_wx;
        private String logo;
        private String avatar;
        /**
         * The six shop_ fields are ints, unlike the credit values below, and they read 0 when
         * unset.
         */
        private int shop_zhping;
        private int shop_qtian;
        private int shop_erxiaoshi;
        private int shop_tuihuo;
        private int shop_shiti;
        private int shop_xiaoxie;
        private int is_own;
        private String site_name;
        /**
         * star_level is a float, while sub_num and the three credit values are Strings.
         */
        private float star_level;
        private String sub_num;
        private String shop_desccredit;
        private String shop_servicecredit;
        private String shop_deliverycredit;

        public String getSite_id() {
            return site_id;
        }

        public String getService_qq() {
            return service_qq;
        }

        public String getService_wx() {
            return service_wx;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getShop_zhping() {
            return shop_zhping;
        }

        public int getShop_qtian() {
            return shop_qtian;
        }

        public int getShop_erxiaoshi() {
            return shop_erxiaoshi;
        }

        public int getShop_tuihuo() {
            return shop_tuihuo;
        }

        public int getShop_shiti() {
            return shop_shiti;
        }

        public int getShop_xiaoxie() {
            return shop_xiaoxie;
        }

        public int getIs_own() {
            return is_own;
        }

        public String getLogo() {
            return logo;
        }

        public String getSite_name() {
            return site_name;
        }

        public float getStar_level() {
            return star_level;
        }

        public String getSub_num() {
            return sub_num;
        }

        public String getShop_desccredit() {
            return shop_desccredit;
        }

        public String getShop_servicecredit() {
            return shop_servicecredit;
        }

        public String getShop_deliverycredit() {
            return shop_deliverycredit;
        }

        /**
         * service_qq, service_wx, logo and avatar are ShopInfoData's only writable fields, and the
         * rest keep their built values.
         */
        public void setService_qq(String service_qq) {
            this.service_qq = service_qq;
        }

        public void setService_wx(String service_wx) {
            this.service_wx = service_wx;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
