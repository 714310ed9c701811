/*
 * Describes one task: icon, info, title, remark, URL, extra, type and status, plus task_amount and
 * task_amount_done. Every field is a string, including both amounts. Showing progress such as 3 of
 * 5 therefore means parsing both with Integer.parseInt, which throws on null or non-numeric text.
 * All fields are read-only.
 */
package com.lorranor.live.entity.response;

public class TaskBean {
    private String task_icon;
    private String task_info;
    private String title;
    private String task_status;
    private String task_remark;
    private String task_url;
    private String task_extra;
    private String task_amount_done;
    private String task_type;
    private String task_amount;

    public String getTask_icon() {
        return task_icon;
    }

    public String getTask_info() {
        return task_info;
    }

    public String getTitle() {
        return title;
    }

    public String getTask_status() {
        return task_status;
    }

    public String getTask_remark() {
        return task_remark;
    }

    public String getTask_url() {
        return task_url;
    }

    public String getTask_extra() {
        return task_extra;
    }

    public String getTask_amount_done() {
        return task_amount_done;
    }

    public String getTask_type() {
        return task_type;
    }

    public String getTask_amount() {
        return task_amount;
    }
}
