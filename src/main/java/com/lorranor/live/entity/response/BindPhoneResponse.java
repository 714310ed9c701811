/*
 * Read-only pair of an int limit and a String key; nothing in the class assigns either field.
 */
package com.lorranor.live.entity.response;

public class BindPhoneResponse {
    private int limit;
    private String key;

    public int getLimit() {
        return limit;
    }

    public String getKey() {
        return key;
    }
}
