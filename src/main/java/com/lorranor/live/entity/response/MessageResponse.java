/*
 * Holds one message entry's icon, title, URL, summary, send time and unread count as plain values.
 * Only unread has a setter, so it is the one value a caller can change after the object exists.
 * Every other field reads as null until it is filled by other means.
 */
package com.lorranor.live.entity.response;

public class MessageResponse {
    private String icon;
    private String title;
    private int unread;
    private String url;
    private String summary;
    private String last_send_time;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getUnread() {
        return unread;
    }

    public String getUrl() {
        return url;
    }

    public String getSummary() {
        return summary;
    }

    public String getLast_send_time() {
        return last_send_time;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
