/*
 * Holds a message record: four strings for timing, title and sender, plus a nested Content_msgBean
 * with url, text and img strings. Everything is read through getters only, so content_msg may be
 * null and callers should check it before reading its fields.
 */
package com.lorranor.live.entity.response.bean;

public class AccountNotificationBean {
    private Content_msgBean content_msg;
    private String time_before;
    private String msg_title;
    private String send_nickname;
    private String send_avatar;

    public Content_msgBean getContent_msg() {
        return content_msg;
    }

    public String getTime_before() {
        return time_before;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public String getSend_nickname() {
        return send_nickname;
    }

    public String getSend_avatar() {
        return send_avatar;
    }

    public static class Content_msgBean {
        private String url;
        private String text;
        private String img;

        public String getUrl() {
            return url;
        }

        public String getText() {
            return text;
        }

        public String getImg() {
            return img;
        }
    }
}
