/*
 * Wraps a single int status, readable only through getStatus; it stays 0 until assigned.
 */
package com.lorranor.live.entity.response.bean;

public class CollectionBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
