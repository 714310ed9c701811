/*
 * One comment entry with title, creation time and description strings; getters only.
 */
package com.lorranor.live.entity.response;

public class BeanCommentResponse {
    private String title;
    private String create_time;
    private String descr;

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDescr() {
        return descr;
    }
}
