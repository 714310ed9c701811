/*
 * A search result page: a total count, a page count and the matching entries, each carrying its
 * ids, names and image as text. Both classes are Serializable, so the whole result can travel as
 * an Intent or Bundle extra. Setters exist only on the outer class, so a caller can replace the
 * list or counts but not edit an entry's fields.
 */
package com.star.baselibrary.entity;

import java.io.Serializable;
import java.util.List;

public class SearchShopBean implements Serializable {
    private int count;
    /**
     * page_count is text while count is an int, so a caller comparing pages must parse it first.
     */
    private String page_count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public String getPage_count() {
        return page_count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPage_count(String page_count) {
        this.page_count = page_count;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * ListBean must also be Serializable, or serializing an outer bean with a non-empty list
     * throws NotSerializableException.
     */
    public static class ListBean implements Serializable {
        private String sku_id;
        private String sku_name;
        private String site_name;
        private String sku_image;
        private String goods_id;
        private String site_id;

        public String getSku_id() {
            return sku_id;
        }

        public String getSku_name() {
            return sku_name;
        }

        public String getSite_name() {
            return site_name;
        }

        public String getSku_image() {
            return sku_image;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getSite_id() {
            return site_id;
        }
    }
}
