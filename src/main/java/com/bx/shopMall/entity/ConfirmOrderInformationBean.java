/*
 * Holds one checkout's data: a list of per-shop groups, platform coupons, the delivery address and
 * order-wide totals. Each shop group nests its goods, purchase limits, coupons, delivery types,
 * manjian rules and an express config, so a caller walks from the outer bean to a shop group and
 * then to an element list. The totals here are strings, while two per-shop amounts are doubles, so
 * mixing them needs a conversion. Every nested class also implements Serializable, which Java
 * serialization of the outer object requires; a field of a non-serializable type would make
 * writeObject throw NotSerializableException.
 */
package com.bx.shopMall.entity;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrderInformationBean implements Serializable {
    /**
     * The getters return these lists themselves, so adding or removing through a returned list
     * changes this bean; a list that was never assigned comes back null.
     */
    private List<ShopGoodsListAppBean> shop_goods_list_app;
    private List<PlatformCouponListBean> platform_coupon_list;
    private Member_addressBean member_address;
    /**
     * Money amounts and goods_num are strings. Double.parseDouble throws NullPointerException on
     * null and NumberFormatException on empty text, so check both before arithmetic; for example,
     * "12.50" parses to 12.5.
     */
    private String goods_money;
    private String delivery_money;
    private String platform_coupon_money;
    private String pay_money;
    private String order_money;
    private String goods_num;
    private String member_account;

    public List<ShopGoodsListAppBean> getShop_goods_list_app() {
        return shop_goods_list_app;
    }

    public List<PlatformCouponListBean> getPlatform_coupon_list() {
        return platform_coupon_list;
    }

    public Member_addressBean getMember_address() {
        return member_address;
    }

    public String getGoods_money() {
        return goods_money;
    }

    public String getDelivery_money() {
        return delivery_money;
    }

    public String getPlatform_coupon_money() {
        return platform_coupon_money;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getOrder_money() {
        return order_money;
    }

    public String getGoods_num() {
        return goods_num;
    }

    /**
     * The setters below replace totals, address, account and shop list one by one. Nothing here
     * recomputes any amount from the others, so values set separately can disagree unless the
     * caller keeps them consistent.
     */
    public void setGoods_money(String goods_money) {
        this.goods_money = goods_money;
    }

    public void setDelivery_money(String delivery_money) {
        this.delivery_money = delivery_money;
    }

    public void setPlatform_coupon_money(String platform_coupon_money) {
        this.platform_coupon_money = platform_coupon_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    public void setMember_address(Member_addressBean member_address) {
        this.member_address = member_address;
    }

    public void setMember_account(String member_account) {
        this.member_account = member_account;
    }

    /**
     * Stores the caller's list reference, so later edits to that list show up in this bean.
     */
    public void setShop_goods_list_app(List<ShopGoodsListAppBean> shop_goods_list_app) {
        this.shop_goods_list_app = shop_goods_list_app;
    }

    /**
     * Delivery address with read-only fields; full_address and address are separate values, and no
     * method joins them.
     */
    public static class Member_addressBean implements Serializable {
        private String name;
        private String mobile;
        private String full_address;
        private String address;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getFull_address() {
            return full_address;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * One platform coupon. Every field has a setter, so instances can be built by hand as well as
     * filled from outside, and the click flag starts false.
     */
    public static class PlatformCouponListBean implements Serializable {
        private int platformcoupon_id;
        private boolean click;
        private String money;
        private String platformcoupon_name;

        public int getPlatformcoupon_id() {
            return platformcoupon_id;
        }

        public boolean isClick() {
            return click;
        }

        public String getPlatformcoupon_name() {
            return platformcoupon_name;
        }

        public String getMoney() {
            return money;
        }

        /**
         * Changes only this coupon's flag; clearing the flag on other coupons in the same list is
         * left to the caller.
         */
        public void setClick(boolean click) {
            this.click = click;
        }

        public void setPlatformcoupon_id(int platformcoupon_id) {
            this.platformcoupon_id = platformcoupon_id;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setPlatformcoupon_name(String platformcoupon_name) {
            this.platformcoupon_name = platformcoupon_name;
        }
    }

    /**
     * One shop's part of the checkout, identified by site_id; only goods_num and user_message can
     * be changed through this class.
     */
    public static class ShopGoodsListAppBean implements Serializable {
        private String total_vip_deduct_money;
        private List<GoodsListBeanXX> goods_list;
        private List<LimitPurchaseAppBeanXX> limit_purchase_app;
        private List<CouponListBeanX> coupon_list;
        private int site_id;
        private List<ExpressTypeBeanX> express_type;
        private List<ManjianRuleListBeanX> manjian_rule_list;
        private int goods_num;
        private String site_name;
        /**
         * Unlike the outer bean's string amounts, these two are doubles and read 0.0 when unset.
         * Doubles hold binary fractions, so 0.1 + 0.2 yields 0.30000000000000004 and display code
         * needs rounding.
         */
        private double coupon_money;
        private double promotion_money;
        private String user_message;
        private Express_configBean express_config;

        public String getTotal_vip_deduct_money() {
            return total_vip_deduct_money;
        }

        public List<GoodsListBeanXX> getGoods_list() {
            return goods_list;
        }

        public List<LimitPurchaseAppBeanXX> getLimit_purchase_app() {
            return limit_purchase_app;
        }

        public List<CouponListBeanX> getCoupon_list() {
            return coupon_list;
        }

        public int getSite_id() {
            return site_id;
        }

        public List<ExpressTypeBeanX> getExpress_type() {
            return express_type;
        }

        public List<ManjianRuleListBeanX> getManjian_rule_list() {
            return manjian_rule_list;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getSite_name() {
            return site_name;
        }

        public double getCoupon_money() {
            return coupon_money;
        }

        public double getPromotion_money() {
            return promotion_money;
        }

        public String getUser_message() {
            return user_message;
        }

        public Express_configBean getExpress_config() {
            return express_config;
        }

        /**
         * Sets the shop's count directly. It is not derived from goods_list, so after changing a
         * line's num the caller has to update this total too if the two are to match.
         */
        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public void setUser_message(String user_message) {
            this.user_message = user_message;
        }

        /**
         * A shop coupon. Click, id, site_id, money and name are settable, while type and discount
         * are read-only and stay null unless assigned elsewhere.
         */
        public static class CouponListBeanX implements Serializable {
            private int coupon_id;
            private boolean click;
            private String money;
            private int site_id;
            private String coupon_name;
            private String type;
            private String discount;

            public int getCoupon_id() {
                return coupon_id;
            }

            public boolean isClick() {
                return click;
            }

            public String getMoney() {
                return money;
            }

            public int getSite_id() {
                return site_id;
            }

            public String getCoupon_name() {
                return coupon_name;
            }

            public String getType() {
                return type;
            }

            public String getDiscount() {
                return discount;
            }

            public void setClick(boolean click) {
                this.click = click;
            }

            public void setCoupon_id(int coupon_id) {
                this.coupon_id = coupon_id;
            }

            public void setSite_id(int site_id) {
                this.site_id = site_id;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setCoupon_name(String coupon_name) {
                this.coupon_name = coupon_name;
            }
        }

        /**
         * A delivery choice with a read-only name and a settable click flag that starts false; the
         * setter affects only this entry.
         */
        public static class ExpressTypeBeanX implements Serializable {
            private boolean click;
            private String name;

            public String getName() {
                return name;
            }

            public boolean isClick() {
                return click;
            }

            public void setClick(boolean click) {
                this.click = click;
            }
        }

        /**
         * Holds a single read-only description string for the shop's express settings.
         */
        public static class Express_configBean implements Serializable {
            private String config_desc;

            public String getConfig_desc() {
                return config_desc;
            }
        }

        /**
         * One goods line, where num is the only settable field. setNum stores any int, including
         * zero, negatives or values above stock, so range checks against stock or the purchase
         * limits belong to the caller.
         */
        public static class GoodsListBeanXX implements Serializable {
            private int num;
            private String sku_name;
            private String sku_image;
            private String price;
            private String goods_spec_format;
            private int stock;

            public String getSku_name() {
                return sku_name;
            }

            public String getSku_image() {
                return sku_image;
            }

            public int getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public String getGoods_spec_format() {
                return goods_spec_format;
            }

            public int getStock() {
                return stock;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }

        /**
         * Purchase bounds held as ints without setters. Both read 0 when unset, so a bound of 0
         * cannot be told apart from a missing one.
         */
        public static class LimitPurchaseAppBeanXX implements Serializable {
            private int min_buy;
            private int max_buy;

            public int getMin_buy() {
                return min_buy;
            }

            public int getMax_buy() {
                return max_buy;
            }
        }

        /**
         * Rule data nested three levels deep, reached by
         * getManjian_info().getDiscount_array().getDiscount_money(). A null at any level throws
         * NullPointerException on the next call, so each step needs a check.
         */
        public static class ManjianRuleListBeanX implements Serializable {
            private Manjian_infoBean manjian_info;

            public Manjian_infoBean getManjian_info() {
                return manjian_info;
            }

            public static class Manjian_infoBean implements Serializable {
                private Discount_arrayBean discount_array;
                private String manjian_name;

                public Discount_arrayBean getDiscount_array() {
                    return discount_array;
                }

                public String getManjian_name() {
                    return manjian_name;
                }

                public static class Discount_arrayBean implements Serializable {
                    private String discount_money;

                    public String getDiscount_money() {
                        return discount_money;
                    }
                }
            }
        }
    }
}
