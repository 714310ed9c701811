/*
 * Wraps a list of buyer-show entries. Each entry carries the product image and name, the member's
 * head image and name, an evaluate id and an is_praised int.
 */
package com.bx.shopMall.bean;

import java.util.List;

public class BuyerShowBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String sku_image;
        private String sku_name;
        private String member_headimg;
        private String member_name;
        private int is_praised;
        private String evaluate_id;

        public String getSku_image() {
            return sku_image;
        }

        public String getSku_name() {
            return sku_name;
        }

        public String getMember_headimg() {
            return member_headimg;
        }

        public String getMember_name() {
            return member_name;
        }

        public int getIs_praised() {
            return is_praised;
        }

        public String getEvaluate_id() {
            return evaluate_id;
        }

        /**
         * The only setter in ListBean, so the praised state is the one value a screen can change
         * on an entry in place. The setter accepts any int.
         */
        public void setIs_praised(int is_praised) {
            this.is_praised = is_praised;
        }
    }
}
