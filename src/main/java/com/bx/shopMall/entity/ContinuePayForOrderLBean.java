/*
 * Holds one order's full detail: status codes, timestamps, amounts, buyer and address fields, shop
 * identity, order numbers and a list of ordered goods. Amounts are strings, statuses are ints and
 * times are longs, and only auto_close can be changed through this class. Each OrderGoodsBean
 * repeats the order's number, id and shop values for its line, with order_id typed as an int here
 * but as a string there. Neither class implements Serializable.
 */
package com.bx.shopMall.entity;

import java.util.List;

public class ContinuePayForOrderLBean {
    /**
     * auto_close, order_status and evaluate_status are ints that read 0 when unset, so 0 cannot be
     * told apart from a missing value.
     */
    private int auto_close;
    private int order_status;
    private List<OrderGoodsBean> order_goods;
    private String buyer_message;
    private String order_status_name;
    private String cancle_reason_name;
    /**
     * Times are longs with no unit fixed here. java.util.Date(long) expects milliseconds, so a
     * value in seconds such as 1000 would have to become 1000000 first, and an unset time reads 0,
     * the epoch.
     */
    private long pay_time;
    private String pay_type_name;
    private long delivery_time;
    private long finish_time;
    private int evaluate_status;
    /**
     * Money values are strings; parse them before summing, and guard against null and empty text,
     * which make Double.parseDouble throw.
     */
    private String promotion_money;
    private String coupon_money;
    private String platform_coupon_money;
    private String address;
    private String name;
    private String mobile;
    private String full_address;
    private String goods_money;
    private String delivery_money;
    private String total_vip_deduct_money;
    private String goods_num;
    private String pay_money;
    private long create_time;
    private String delivery_type_name;
    private String site_name;
    private String order_no;
    private String out_trade_no;
    /**
     * order_id is an int while OrderGoodsBean's order_id is a string, so matching the two needs
     * String.valueOf(order_id) or a parse.
     */
    private int order_id;
    private String site_id;
    private String logo;

    public int getAuto_close() {
        return auto_close;
    }

    public int getOrder_status() {
        return order_status;
    }

    public List<OrderGoodsBean> getOrder_goods() {
        return order_goods;
    }

    public String getBuyer_message() {
        return buyer_message;
    }

    public String getOrder_status_name() {
        return order_status_name;
    }

    public String getCancle_reason_name() {
        return cancle_reason_name;
    }

    public long getPay_time() {
        return pay_time;
    }

    public String getPay_type_name() {
        return pay_type_name;
    }

    public long getDelivery_time() {
        return delivery_time;
    }

    public long getFinish_time() {
        return finish_time;
    }

    public int getEvaluate_status() {
        return evaluate_status;
    }

    public String getPromotion_money() {
        return promotion_money;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getPlatform_coupon_money() {
        return platform_coupon_money;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFull_address() {
        return full_address;
    }

    public String getGoods_money() {
        return goods_money;
    }

    public String getDelivery_money() {
        return delivery_money;
    }

    public String getTotal_vip_deduct_money() {
        return total_vip_deduct_money;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getPay_money() {
        return pay_money;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getDelivery_type_name() {
        return delivery_type_name;
    }

    public String getSite_name() {
        return site_name;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getSite_id() {
        return site_id;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * The only setter; it overwrites the flag without validating the value.
     */
    public void setAuto_close(int auto_close) {
        this.auto_close = auto_close;
    }

    /**
     * One ordered goods line with read-only fields. The ids mix types: sku_id and order_goods_id
     * are ints, and the rest are strings.
     */
    public static class OrderGoodsBean {
        private int sku_id;
        private String sku_image;
        private String site_name;
        private String order_id;
        private String order_no;
        private String goods_id;
        private int order_goods_id;
        private String site_id;
        private String sku_name;
        private String price;
        /**
         * num and price are strings, so a line total needs both parsed first; for example, price
         * "2.50" times num "4" gives 10.0.
         */
        private String num;
        private String goods_money;
        /**
         * refund_status reads 0 when unset, like the other int fields.
         */
        private int refund_status;

        public int getSku_id() {
            return sku_id;
        }

        public String getSku_image() {
            return sku_image;
        }

        public String getSite_name() {
            return site_name;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public int getOrder_goods_id() {
            return order_goods_id;
        }

        public String getSite_id() {
            return site_id;
        }

        public String getSku_name() {
            return sku_name;
        }

        public String getPrice() {
            return price;
        }

        public String getNum() {
            return num;
        }

        public String getGoods_money() {
            return goods_money;
        }

        public int getRefund_status() {
            return refund_status;
        }
    }
}
