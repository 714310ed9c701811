/*
 * Wraps a body whose custom field is a raw string. The nested CustomBean has header and
 * unread_total, but nothing in this class links it to that string. Turning custom into a
 * CustomBean, or back, takes a separate parsing step.
 */
package com.lorranor.live.entity.response;

public class UmengCustomBean {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String custom;

        public String getCustom() {
            return custom;
        }

        /**
         * header can only be set, and unread_total defaults to 0 until set.
         */
        public static class CustomBean {
            private String header;
            private int unread_total;

            public int getUnread_total() {
                return unread_total;
            }

            public void setHeader(String header) {
                this.header = header;
            }

            public void setUnread_total(int unread_total) {
                this.unread_total = unread_total;
            }
        }
    }
}
