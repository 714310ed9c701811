/*
 * Read-only wrapper exposing one content string through data. Both levels stay null unless filled
 * from outside.
 */
package com.lorranor.live.entity.response.socket;

public class DenyConnectMsg {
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
