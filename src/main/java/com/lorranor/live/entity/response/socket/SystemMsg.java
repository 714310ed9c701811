/*
 * Read-only wrapper with a single content string under data. It is null at either level unless
 * filled from outside.
 */
package com.lorranor.live.entity.response.socket;

public class SystemMsg {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
