/*
 * Full cart line record: shop, member, sku and goods ids, quantity, prices, a promotion window,
 * stock, images, state fields and purchase limits. Fields are protected, so subclasses read and
 * write them directly, while other code outside the package only gets getters.
 */
package com.bx.shopMall.bean;

public class ShoppingCartBean {
    /**
     * Protected also grants package access, so every class in com.bx.shopMall.bean can read and
     * write these fields directly.
     */
    protected int site_id;
    protected String site_name;
    /**
     * Ids mix types. cart_id, site_id and goods_id are ints, while member_id, sku_id and
     * website_id are Strings. ShoppCarBean keeps sku_id as an int, so moving a value between the
     * two needs parsing.
     */
    protected int cart_id;
    protected String member_id;
    protected String sku_id;
    /**
     * num, max_buy and min_buy are ints, but stock and purchased_num are Strings. Checking a
     * quantity against stock means parsing first, for example "3" to 3 before comparing it with
     * num.
     */
    protected int num;
    protected String sku_name;
    protected String sku_no;
    protected String sku_spec_format;
    /**
     * All four prices are Strings. Parsing them as BigDecimal keeps a sum such as 0.10 plus 0.20
     * at exactly 0.30, which double arithmetic does not.
     */
    protected String price;
    protected String market_price;
    protected String cost_price;
    protected String discount_price;
    /**
     * An int with no constants defined here. start_time and end_time are raw Strings, linked to it
     * only by their names.
     */
    protected int promotion_type;
    protected String start_time;
    protected String end_time;
    protected String stock;
    /**
     * sku_image and sku_images are both single Strings, not lists; nothing here splits them.
     */
    protected String sku_image;
    protected String sku_images;
    protected String website_id;
    /**
     * is_own, is_virtual and is_free_shipping are Strings rather than booleans, so they are tested
     * with equals against the expected text.
     */
    protected String is_own;
    /**
     * goods_state, verify_state and shop_status are Strings here, while ShoppCarBean holds
     * goods_state as an int.
     */
    protected String goods_state;
    protected String verify_state;
    protected String verify_state_remark;
    protected String goods_stock_alarm;
    protected String is_virtual;
    protected String virtual_indate;
    protected String is_free_shipping;
    protected String shipping_template;
    protected String unit;
    protected String introduction;
    protected String keywords;
    protected int goods_id;
    protected String shop_status;
    protected int max_buy;
    protected int min_buy;
    protected String purchased_num;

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
