/*
 * Holds a list of orders as ListBean entries, each with its order id, statuses, shop name and a
 * list of OrderGoodsBean lines. The outer and order levels are read-only, while each goods line
 * has setters for most fields, so lines can be built or edited by hand. All three classes
 * implement Serializable, which Java serialization of the nested lists requires.
 */
package com.bx.shopMall.entity;

import java.io.Serializable;
import java.util.List;

public class OrderTypeItemLBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * order_id is an int here but a string on each OrderGoodsBean, so matching a line to its
         * order needs String.valueOf or Integer.parseInt.
         */
        private int order_id;
        private List<OrderGoodsBean> order_goods;
        /**
         * evaluate_status and order_status read 0 when unset, so 0 cannot be told apart from a
         * missing value.
         */
        private int evaluate_status;
        private String site_name;
        private int order_status;

        public int getOrder_id() {
            return order_id;
        }

        public List<OrderGoodsBean> getOrder_goods() {
            return order_goods;
        }

        public int getEvaluate_status() {
            return evaluate_status;
        }

        public String getSite_name() {
            return site_name;
        }

        public int getOrder_status() {
            return order_status;
        }

        /**
         * One goods line. num, real_goods_money and refund_status have no setters, so a hand-built
         * line keeps null, null and 0 for them.
         */
        public static class OrderGoodsBean implements Serializable {
            private String sku_image;
            private String site_name;
            private String order_id;
            private String order_no;
            private String goods_id;
            private int order_goods_id;
            private String site_id;
            private int sku_id;
            private String sku_name;
            private String price;
            private String num;
            private String real_goods_money;
            private int refund_status;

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

            public int getSku_id() {
                return sku_id;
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

            public String getReal_goods_money() {
                return real_goods_money;
            }

            public int getRefund_status() {
                return refund_status;
            }

            /**
             * These setters store values without checks, so a caller building a line by hand must
             * itself keep ids such as order_id and site_id consistent with the owning ListBean.
             */
            public void setSku_image(String sku_image) {
                this.sku_image = sku_image;
            }

            public void setSite_name(String site_name) {
                this.site_name = site_name;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setOrder_goods_id(int order_goods_id) {
                this.order_goods_id = order_goods_id;
            }

            public void setSite_id(String site_id) {
                this.site_id = site_id;
            }

            /**
             * sku_id and order_goods_id take ints, while the other ids take strings.
             */
            public void setSku_id(int sku_id) {
                this.sku_id = sku_id;
            }

            public void setSku_name(String sku_name) {
                this.sku_name = sku_name;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
