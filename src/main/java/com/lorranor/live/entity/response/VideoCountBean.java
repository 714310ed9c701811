/*
 * Wraps a single int total, read through getTotal and 0 until assigned.
 */
package com.lorranor.live.entity.response;

public class VideoCountBean {
    private int total;

    public int getTotal() {
        return total;
    }
}
