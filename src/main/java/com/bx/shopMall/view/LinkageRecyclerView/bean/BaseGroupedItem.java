package com.bx.shopMall.view.LinkageRecyclerView.bean;

import java.io.Serializable;

/**
 * One row of a LinkageRecyclerView's right-hand list: a group's header (isHeader, header = the
 * group's name) or an item of the group (info, whose group names the header it belongs under).
 */
public abstract class BaseGroupedItem<T extends BaseGroupedItem.ItemInfo> implements Serializable {
    public boolean isHeader;
    public String header;
    public T info;

    public BaseGroupedItem(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public BaseGroupedItem(T info) {
        this.info = info;
    }

    /** An item's title, the name of its group and its content (e.g. a picture URL). */
    public static class ItemInfo implements Serializable {
        private String title;
        private String group;
        private String content;

        public ItemInfo(String title, String group) {
            this.title = title;
            this.group = group;
        }

        public ItemInfo(String title, String group, String content) {
            this(title, group);
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
