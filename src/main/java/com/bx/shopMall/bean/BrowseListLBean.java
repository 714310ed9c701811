/*
 * Wraps the browse-history list. In each ListBean the data fields have only getters, while the
 * visibility, select and type fields also have setters. A screen can therefore mark, hide or
 * retype an item in place without rebuilding it.
 */
package com.bx.shopMall.bean;

import java.util.List;

public class BrowseListLBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Both flags start false and change only through their setters.
         */
        private boolean visibility;
        private boolean select;
        /**
         * id is a String but sku_id is an int, so compare each with a value of its own type.
         */
        private String id;
        /**
         * browse_time is a long, so it can hold values past the int range.
         */
        private long browse_time;
        private int type;
        private int sku_id;
        private String sku_image;
        private String sku_name;
        private String discount_price;

        public boolean isSelect() {
            return select;
        }

        public String getId() {
            return id;
        }

        public long getBrowse_time() {
            return browse_time;
        }

        public int getType() {
            return type;
        }

        public int getSku_id() {
            return sku_id;
        }

        public String getSku_image() {
            return sku_image;
        }

        public String getSku_name() {
            return sku_name;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public boolean isVisibility() {
            return visibility;
        }

        public void setVisibility(boolean visibility) {
            this.visibility = visibility;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
