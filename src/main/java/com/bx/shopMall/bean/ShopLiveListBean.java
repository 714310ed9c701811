/*
 * List of live entries. Each entry has a title and a nested shop object whose only field is the
 * shop name.
 */
package com.bx.shopMall.bean;

import java.util.List;

public class ShopLiveListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        /**
         * getShopmsg().getSite_name() throws NullPointerException when shopmsg was not filled, so
         * check shopmsg first.
         */
        private ShopmsgBean shopmsg;

        public String getTitle() {
            return title;
        }

        public ShopmsgBean getShopmsg() {
            return shopmsg;
        }

        public static class ShopmsgBean {
            private String site_name;

            public String getSite_name() {
                return site_name;
            }
        }
    }
}
