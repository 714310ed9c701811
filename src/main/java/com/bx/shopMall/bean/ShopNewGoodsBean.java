/*
 * New goods grouped by day. day_list holds the groups, and each group has an update_time String
 * and a good_list of items with an image, name, price, sale count and sku id. No field has a
 * setter.
 */
package com.bx.shopMall.bean;

import java.util.List;

public class ShopNewGoodsBean {
    private List<DayListBean> day_list;

    public List<DayListBean> getDay_list() {
        return day_list;
    }

    public static class DayListBean {
        private List<GoodListBean> good_list;
        /**
         * Kept as a raw String; nothing here parses it or orders the groups by it.
         */
        private String update_time;

        public List<GoodListBean> getGood_list() {
            return good_list;
        }

        public String getUpdate_time() {
            return update_time;
        }

        /**
         * price and sale_num are Strings while sku_id is an int, so sums or sorting by price need
         * parsing first.
         */
        public static class GoodListBean {
            private String sku_image;
            private String goods_name;
            private String price;
            private String sale_num;
            private int sku_id;

            public String getSku_image() {
                return sku_image;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getPrice() {
                return price;
            }

            public String getSale_num() {
                return sale_num;
            }

            public int getSku_id() {
                return sku_id;
            }
        }
    }
}
