/*
 * One notification row that implements MultiItemEntity, so a multi-type list adapter can pick a
 * layout per row from getItemType. Rows come either from the no-argument constructor, which leaves
 * itemType at 0, or from the three-argument one, which sets the type, content and url. msg_title
 * alone can be changed afterwards.
 */
package com.lorranor.live.entity.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NotifyResponse implements MultiItemEntity {
    private String time_before;
    private String url;
    private String summary;
    private String msg_title;
    private String content;
    private int itemType;

    public NotifyResponse() {
    }

    /**
     * Builds a row in code; time_before, summary and msg_title stay null.
     */
    public NotifyResponse(int itemType, String content, String url) {
        this.itemType = itemType;
        this.content = content;
        this.url = url;
    }

    public String getTime_before() {
        return time_before;
    }

    public String getUrl() {
        return url;
    }

    public String getSummary() {
        return summary;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public String getContent() {
        return content;
    }

    public int getItemType() {
        return itemType;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }
}
