/*
 * Read-only wrapper that reaches one user's id and avatar through data.user_info. There are no
 * setters, so each level is null unless filled from outside, and callers check getData() and
 * getUser_info() before use.
 */
package com.lorranor.live.entity.response.socket;

public class BroadCast {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private User_infoBean user_info;

        public User_infoBean getUser_info() {
            return user_info;
        }

        public static class User_infoBean {
            private String user_id;
            private String avatar;

            public String getUser_id() {
                return user_id;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
