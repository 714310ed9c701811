/*
 * Wraps a list of notices with id, title and content strings. Both classes implement Serializable
 * with no declared serialVersionUID, so the JVM derives one from each class's shape.
 */
package com.bx.shopMall.bean;

import java.io.Serializable;
import java.util.List;

public class HomeNoticeBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String content;
        private String id;
        private String title;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
