/*
 * Read-only record of a title, creation time, description and status, all as strings; nothing in
 * the class assigns any field, so each stays null unless filled from outside.
 */
package com.lorranor.live.entity.response;

public class CashRecodResponse {
    private String title;
    private String create_time;
    private String descr;
    /**
     * Status is free text rather than an enum or number, so callers must compare string values.
     */
    private String status;

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDescr() {
        return descr;
    }

    public String getStatus() {
        return status;
    }
}
