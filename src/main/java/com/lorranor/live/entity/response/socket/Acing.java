/*
 * Wraps a DataBean that carries a time and a text, both Strings; getData returns null until data
 * is filled.
 */
package com.lorranor.live.entity.response.socket;

public class Acing {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String time;
        private String text;

        public String getTime() {
            return time;
        }

        public String getText() {
            return text;
        }
    }
}
