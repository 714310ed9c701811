/*
 * List of shops by id and name. Each entry carries select and visibility flags that callers toggle
 * through setters; all other fields are read-only.
 */
package com.bx.shopMall.bean;

import java.util.List;

public class ShopItemLBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private boolean select;
        /**
         * site_id is a String, as in ShopCouponListLBean.ListBean, so the two are matched with
         * equals, not ==.
         */
        private String site_id;
        private boolean visibility;
        private String site_name;

        public boolean isSelect() {
            return select;
        }

        public String getSite_id() {
            return site_id;
        }

        public boolean isVisibility() {
            return visibility;
        }

        public String getSite_name() {
            return site_name;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setVisibility(boolean visibility) {
            this.visibility = visibility;
        }
    }
}
