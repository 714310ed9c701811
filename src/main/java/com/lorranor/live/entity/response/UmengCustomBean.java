package com.lorranor.live.entity.response;

public class UmengCustomBean {
    private String body;

    public String getBody() {
        return body;
    }

    public static class BodyBean {
        public static class CustomBean {
            private String header;
            private int unread_total;

            public void setHeader(String header) {
                this.header = header;
            }

            public void setUnread_total(int unread_total) {
                this.unread_total = unread_total;
            }
        }
    }
}
