/*
 * Wraps one list of category items, each a flat set of four string fields read through getters.
 */
package com.lorranor.live.entity.response;

import java.util.List;

public class CategoryListBean {
    /**
     * The getter hands back this same list reference, not a copy, and it is null if never filled.
     */
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    /**
     * Each item keeps its id and its category_id as separate strings; nothing here links one item
     * to another.
     */
    public static class ItemBean {
        private String id;
        private String title;
        private String icon;
        private String category_id;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getCategory_id() {
            return category_id;
        }
    }
}
