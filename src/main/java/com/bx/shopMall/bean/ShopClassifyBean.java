/*
 * Two-level category tree. Each top category has a name, an id and a child_list of sub-categories
 * with the same two fields. Both levels are Serializable, and child_list is null when not filled.
 */
package com.bx.shopMall.bean;

import java.io.Serializable;
import java.util.List;

public class ShopClassifyBean implements Serializable {
    private String category_name;
    private String category_id;
    private List<ChildListBean> child_list;

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public List<ChildListBean> getChild_list() {
        return child_list;
    }

    public static class ChildListBean implements Serializable {
        private String category_name;
        private String category_id;

        public String getCategory_name() {
            return category_name;
        }

        public String getCategory_id() {
            return category_id;
        }
    }
}
