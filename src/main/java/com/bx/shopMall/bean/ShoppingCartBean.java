package com.bx.shopMall.bean;

public class ShoppingCartBean {
    private int site_id;
    private String site_name;
    private int cart_id;
    private String member_id;
    private String sku_id;
    private int num;
    private String sku_name;
    private String sku_no;
    private String sku_spec_format;
    private String price;
    private String market_price;
    private String cost_price;
    private String discount_price;
    private int promotion_type;
    private String start_time;
    private String end_time;
    private String stock;
    private String sku_image;
    private String sku_images;
    private String website_id;
    private String is_own;
    private String goods_state;
    private String verify_state;
    private String verify_state_remark;
    private String goods_stock_alarm;
    private String is_virtual;
    private String virtual_indate;
    private String is_free_shipping;
    private String shipping_template;
    private String unit;
    private String introduction;
    private String keywords;
    private int goods_id;
    private String shop_status;
    private int max_buy;
    private int min_buy;
    private String purchased_num;

    public int getSite_id() {
        return site_id;
    }

    public String getSite_name() {
        return site_name;
    }

    public int getCart_id() {
        return cart_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public int getNum() {
        return num;
    }

    public String getSku_name() {
        return sku_name;
    }

    public String getSku_no() {
        return sku_no;
    }

    public String getSku_spec_format() {
        return sku_spec_format;
    }

    public String getPrice() {
        return price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getCost_price() {
        return cost_price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public int getPromotion_type() {
        return promotion_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStock() {
        return stock;
    }

    public String getSku_image() {
        return sku_image;
    }

    public String getSku_images() {
        return sku_images;
    }

    public String getWebsite_id() {
        return website_id;
    }

    public String getIs_own() {
        return is_own;
    }

    public String getGoods_state() {
        return goods_state;
    }

    public String getVerify_state() {
        return verify_state;
    }

    public String getVerify_state_remark() {
        return verify_state_remark;
    }

    public String getGoods_stock_alarm() {
        return goods_stock_alarm;
    }

    public String getIs_virtual() {
        return is_virtual;
    }

    public String getVirtual_indate() {
        return virtual_indate;
    }

    public String getIs_free_shipping() {
        return is_free_shipping;
    }

    public String getShipping_template() {
        return shipping_template;
    }

    public String getUnit() {
        return unit;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getKeywords() {
        return keywords;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getShop_status() {
        return shop_status;
    }

    public int getMax_buy() {
        return max_buy;
    }

    public int getMin_buy() {
        return min_buy;
    }

    public String getPurchased_num() {
        return purchased_num;
    }
}
