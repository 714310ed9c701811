/*
 * Read-only wrapper exposing a single msg string through data. Both levels stay null unless filled
 * from outside.
 */
package com.lorranor.live.entity.response.socket;

public class KickRoomBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
