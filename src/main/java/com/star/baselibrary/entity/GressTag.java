/*
 * A read-only holder for a list of tags, each pairing a name with an int id. With no setters, the
 * fields are only ever filled from outside.
 */
package com.star.baselibrary.entity;

import java.util.List;

/** The grass feed's tags (its sort tabs). */
public class GressTag {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String tag_name;
        private int tag_id;

        public String getTag_name() {
            return tag_name;
        }

        public int getTag_id() {
            return tag_id;
        }
    }
}
