/*
 * Models one store group in the cart: store-level fields such as site id and name, a selection
 * flag, a commission and a Manjian list, plus a data list of GoodsBean items. GoodsBean extends
 * ShoppingCartBean, and its setters write directly into the fields it inherits. The store-level
 * select_status and each item's select_status are separate fields, and nothing here keeps them in
 * step. A caller that toggles one must update the others itself.
 */
package com.bx.shopMall.bean;

import java.util.List;

public class CartStoreBean {
    private int site_id;
    private boolean select_status;
    /**
     * Null until setData is called; check it before iterating.
     */
    private List<GoodsBean> data;
    private String site_name;
    private List<ManjianListBean> manjian_list;
    /**
     * A double, so decimal amounts stored here carry binary floating-point rounding; round before
     * display or comparison.
     */
    private double commission;
    /**
     * Fields from unit through promotion_type have setters but no getters here, so values written
     * to them can be read back only from inside this class.
     */
    private String unit;
    private String shop_status;
    private String sku_id;
    private String member_id;
    private String keywords;
    private String is_free_shipping;
    private String introduction;
    /**
     * cart_id is an int here, while sku_id and member_id are strings.
     */
    private int cart_id;
    private int promotion_type;

    public int getSite_id() {
        return site_id;
    }

    /**
     * Returns only the store-level flag; it does not look at the items in data.
     */
    public boolean getSelect_status() {
        return select_status;
    }

    public List<GoodsBean> getData() {
        return data;
    }

    public String getSite_name() {
        return site_name;
    }

    public List<ManjianListBean> getManjian_list() {
        return manjian_list;
    }

    public double getCommission() {
        return commission;
    }

    public void setSelect_status(boolean select_status) {
        this.select_status = select_status;
    }

    /**
     * Stores the list by reference, so later changes to the caller's list show up here.
     */
    public void setManjian_list(List<ManjianListBean> manjian_list) {
        this.manjian_list = manjian_list;
    }

    /**
     * Stores the list by reference, so adding or removing items in the caller's list changes this
     * store's items too.
     */
    public void setData(List<GoodsBean> data) {
        this.data = data;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public void setShop_status(String shop_status) {
        this.shop_status = shop_status;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setIs_free_shipping(String is_free_shipping) {
        this.is_free_shipping = is_free_shipping;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setSite_id(int site_id) {
        this.site_id = site_id;
    }

    public void setPromotion_type(int promotion_type) {
        this.promotion_type = promotion_type;
    }

    /**
     * Its setters assign inherited fields with this.x. That compiles only if ShoppingCartBean
     * declares those fields with package, protected or public access.
     */
    public static class GoodsBean extends ShoppingCartBean {
        /**
         * Declares its own select_status. If ShoppingCartBean also declares one, this field hides
         * it, and code that holds the item as a ShoppingCartBean reads the parent's copy instead.
         */
        private boolean select_status;

        public boolean getSelect_status() {
            return select_status;
        }

        /**
         * Sets the item's inherited site_id, which is separate from the outer store's site_id
         * field.
         */
        public void setSite_id(int site_id) {
            this.site_id = site_id;
        }

        public void setSite_name(String site_name) {
            this.site_name = site_name;
        }

        public void setCart_id(int cart_id) {
            this.cart_id = cart_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        /**
         * Stores any int as given, including zero or negative values, with no check against
         * min_buy or max_buy.
         */
        public void setNum(int num) {
            this.num = num;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public void setSku_no(String sku_no) {
            this.sku_no = sku_no;
        }

        public void setSku_spec_format(String sku_spec_format) {
            this.sku_spec_format = sku_spec_format;
        }

        /**
         * Prices, stock and several flags are kept as strings, so arithmetic needs parsing first.
         * A null or non-numeric value fails at that parse, not here.
         */
        public void setPrice(String price) {
            this.price = price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public void setCost_price(String cost_price) {
            this.cost_price = cost_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public void setPromotion_type(int promotion_type) {
            this.promotion_type = promotion_type;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public void setSku_image(String sku_image) {
            this.sku_image = sku_image;
        }

        public void setSku_images(String sku_images) {
            this.sku_images = sku_images;
        }

        public void setWebsite_id(String website_id) {
            this.website_id = website_id;
        }

        public void setIs_own(String is_own) {
            this.is_own = is_own;
        }

        public void setGoods_state(String goods_state) {
            this.goods_state = goods_state;
        }

        public void setVerify_state(String verify_state) {
            this.verify_state = verify_state;
        }

        public void setVerify_state_remark(String verify_state_remark) {
            this.verify_state_remark = verify_state_remark;
        }

        public void setGoods_stock_alarm(String goods_stock_alarm) {
            this.goods_stock_alarm = goods_stock_alarm;
        }

        public void setIs_virtual(String is_virtual) {
            this.is_virtual = is_virtual;
        }

        public void setVirtual_indate(String virtual_indate) {
            this.virtual_indate = virtual_indate;
        }

        public void setIs_free_shipping(String is_free_shipping) {
            this.is_free_shipping = is_free_shipping;
        }

        public void setShipping_template(String shipping_template) {
            this.shipping_template = shipping_template;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setShop_status(String shop_status) {
            this.shop_status = shop_status;
        }

        /**
         * max_buy and min_buy are ints, while purchased_num is a string. Nothing here checks that
         * min_buy is no greater than max_buy.
         */
        public void setMax_buy(int max_buy) {
            this.max_buy = max_buy;
        }

        public void setMin_buy(int min_buy) {
            this.min_buy = min_buy;
        }

        public void setPurchased_num(String purchased_num) {
            this.purchased_num = purchased_num;
        }

        /**
         * Sets only this item's flag; the owning store's select_status is left unchanged.
         */
        public void setSelect_status(boolean select_status) {
            this.select_status = select_status;
        }
    }

    /**
     * Each entry pairs an int money with an int discount_money. Nothing here sorts the list or
     * compares the two values.
     */
    public static class ManjianListBean {
        private int discount_money;
        private int money;

        public int getDiscount_money() {
            return discount_money;
        }

        public int getMoney() {
            return money;
        }

        public void setDiscount_money(int discount_money) {
            this.discount_money = discount_money;
        }

        public void setMoney(int money) {
            this.money = money;
        }
    }
}
