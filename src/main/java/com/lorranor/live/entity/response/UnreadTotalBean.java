/*
 * Holds a single int, unread_total, which reads 0 until it is set.
 */
package com.lorranor.live.entity.response;

public class UnreadTotalBean {

    private int unread_total;

    public int getUnread_total() {
        return unread_total;
    }

    public void setUnread_total(int unread_total) {
        this.unread_total = unread_total;
    }
}
