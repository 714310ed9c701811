/*
 * Holds ticket_type, _callbackId and type as read-only Strings; the getter for _callbackId is
 * named get_callbackId, keeping the underscore.
 */
package com.lorranor.live.entity.response.bean;

public class UploadFileBean {
    private String ticket_type;
    private String _callbackId;
    private String type;

    public String getTicket_type() {
        return ticket_type;
    }

    public String get_callbackId() {
        return _callbackId;
    }

    public String getType() {
        return type;
    }
}
