/*
 * Holds the promotion data for a goods item: three lists (entries, rule pairs, coupons) and one
 * commission object, each with plain getters and setters. isVisible reads only the three lists and
 * returns true when none of them holds an element; commission_info has no effect on it. Each
 * nested type is Serializable, so the whole object graph can go through Java serialization as long
 * as the List instances set here are serializable too.
 */
package com.bx.shopMall.model;

import java.io.Serializable;
import java.util.List;

public class GoodsManjianModel implements Serializable {

    /**
     * isVisible treats a null list and an empty list the same way.
     */
    private List<GoodsManjianInfo> manjian_info;
    private List<GoodsRuleJson> rule_json_app;
    private List<GoodsCouponInfo> coupon_info;
    private GoodsCommissionInfo commission_info;

    /**
     * Walks every null-or-empty combination of the three lists and returns true only when
     * manjian_info, rule_json_app and coupon_info are each null or empty. Any list with at least
     * one element falls through to the final false. For example, with manjian_info empty,
     * rule_json_app null and coupon_info holding one coupon, the coupon size check fails and the
     * method returns false.
     */
    public boolean isVisible() {
        if (manjian_info == null) {
            if (rule_json_app == null) {
                if (coupon_info == null) {
                    return true;
                } else {
                    if (coupon_info != null && coupon_info.size() == 0)
                        return true;
                }
            } else {
                if (rule_json_app != null && rule_json_app.size() == 0) {
                    if (coupon_info == null) {
                        return true;
                    } else {
                        if (coupon_info != null && coupon_info.size() == 0)
                            return true;
                    }
                }
            }
        } else {
            if (manjian_info != null && manjian_info.size() == 0) {
                if (rule_json_app == null) {
                    if (coupon_info == null) {
                        return true;
                    } else {
                        if (coupon_info != null && coupon_info.size() == 0)
                            return true;
                    }
                } else {
                    if (rule_json_app != null && rule_json_app.size() == 0) {
                        if (coupon_info == null) {
                            return true;
                        } else {
                            if (coupon_info != null && coupon_info.size() == 0)
                                return true;
                        }
                    }
                }
            }

        }

        // Reached whenever any of the three lists has at least one element.
        return false;
    }


    /**
     * The nested classes are static, so their instances hold no reference to an outer
     * GoodsManjianModel and can be built and serialized on their own.
     */
    public static class GoodsRuleJson implements Serializable {
        /**
         * These amounts are whole ints, unlike GoodsCouponInfo, which keeps its amounts as text.
         */
        private int money;
        private int discount_money;

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getDiscount_money() {
            return discount_money;
        }

        public void setDiscount_money(int discount_money) {
            this.discount_money = discount_money;
        }
    }

    public static class GoodsCouponInfo implements Serializable {
        private int is_appoint;
        private int coupon_type_id;
        /**
         * These amounts are Strings, so any arithmetic on them needs parsing by the caller. They
         * stay null until set.
         */
        private String at_least;
        private String money;

        public int getIs_appoint() {
            return is_appoint;
        }

        public void setIs_appoint(int is_appoint) {
            this.is_appoint = is_appoint;
        }

        public int getCoupon_type_id() {
            return coupon_type_id;
        }

        public void setCoupon_type_id(int coupon_type_id) {
            this.coupon_type_id = coupon_type_id;
        }

        public String getAt_least() {
            return at_least;
        }

        public void setAt_least(String at_least) {
            this.at_least = at_least;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    public static class GoodsManjianInfo implements Serializable {
        private int manjian_id;

        private int site_id;

        private int manjian_type;

        private int status;

        /**
         * start_time and end_time are plain ints. Nothing here checks their order or range.
         */
        private int start_time;

        private int end_time;

        private String manjian_name;

        /**
         * This is a single String rather than a list. This class neither splits nor validates it.
         */
        private String goods_ids;

        public int getManjian_id() {
            return manjian_id;
        }

        public void setManjian_id(int manjian_id) {
            this.manjian_id = manjian_id;
        }

        public int getSite_id() {
            return site_id;
        }

        public void setSite_id(int site_id) {
            this.site_id = site_id;
        }

        public int getManjian_type() {
            return manjian_type;
        }

        public void setManjian_type(int manjian_type) {
            this.manjian_type = manjian_type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStart_time() {
            return start_time;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public String getManjian_name() {
            return manjian_name;
        }

        public void setManjian_name(String manjian_name) {
            this.manjian_name = manjian_name;
        }

        public String getGoods_ids() {
            return goods_ids;
        }

        public void setGoods_ids(String goods_ids) {
            this.goods_ids = goods_ids;
        }
    }

    public GoodsManjianModel.GoodsCommissionInfo getCommission_info() {
        return commission_info;
    }

    public void setCommission_info(GoodsManjianModel.GoodsCommissionInfo commission_info) {
        this.commission_info = commission_info;
    }

    public static class GoodsCommissionInfo implements Serializable {
        /**
         * The commission is kept as text and is null until setCommission_money is called.
         * isVisible never reads it.
         */
        private String commission_money;

        public String getCommission_money() {
            return commission_money;
        }

        public void setCommission_money(String commission_money) {
            this.commission_money = commission_money;
        }
    }

    public List<GoodsRuleJson> getRule_json_app() {
        return rule_json_app;
    }

    public void setRule_json_app(List<GoodsRuleJson> rule_json_app) {
        this.rule_json_app = rule_json_app;
    }

    public List<GoodsCouponInfo> getCoupon_info() {
        return coupon_info;
    }

    public void setCoupon_info(List<GoodsCouponInfo> coupon_info) {
        this.coupon_info = coupon_info;
    }

    public List<GoodsManjianInfo> getManjian_info() {
        return manjian_info;
    }

    public void setManjian_info(List<GoodsManjianInfo> manjian_info) {
        this.manjian_info = manjian_info;
    }
}
