/*
 * Read-only wrapper holding only a user id under data, unlike KickingMsg, which carries UserMsg's
 * full user block.
 */
package com.lorranor.live.entity.response.socket;

public class Kicking {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_id;

        public String getUser_id() {
            return user_id;
        }
    }
}
