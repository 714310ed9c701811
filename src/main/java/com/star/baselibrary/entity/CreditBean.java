/*
 * Read-only holder of five string fields with getters and no setters; score values are strings, so
 * callers must parse them before any arithmetic.
 */
package com.star.baselibrary.entity;

public class CreditBean {
    private String create_time;
    private String subject;
    private String current_score;
    private String change_type;
    private String score;

    public String getCreate_time() {
        return create_time;
    }

    public String getSubject() {
        return subject;
    }

    public String getCurrent_score() {
        return current_score;
    }

    public String getChange_type() {
        return change_type;
    }

    public String getScore() {
        return score;
    }
}
