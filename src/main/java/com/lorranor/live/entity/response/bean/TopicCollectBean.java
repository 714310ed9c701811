/*
 * Describes one topic by id, icon, title, descr and collection_sum; all are Strings with getters
 * only, so collection_sum stays text.
 */
package com.lorranor.live.entity.response.bean;

public class TopicCollectBean {
    private String id;
    private String icon;
    private String collection_sum;
    private String title;
    private String descr;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getCollection_sum() {
        return collection_sum;
    }

    public String getTitle() {
        return title;
    }

    public String getDescr() {
        return descr;
    }
}
