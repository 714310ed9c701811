/*
 * Read-only wrapper for an entry payload: data holds an int type, a content string and a user_info
 * block of nine string fields. That block has the same eight names as ChatMsg's sender block plus
 * mount_url. No setters exist, so values stay at their defaults unless filled from outside.
 */
package com.lorranor.live.entity.response.socket;

public class EnterMsg {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserInfoBean user_info;
        /**
         * Unlike ChatMsg, type here is an int, so a missing value reads as 0 rather than null and
         * cannot be told apart from an explicit 0.
         */
        private int type;
        private String content;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public static class UserInfoBean {
            private String level;
            private String nice_name;
            private String mount_url;
            private String user_id;
            private String avatar;
            private String vip_status;
            private String medal;
            private String guard_status;
            private String control_status;

            public String getLevel() {
                return level;
            }

            public String getNice_name() {
                return nice_name;
            }

            public String getMount_url() {
                return mount_url;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getVip_status() {
                return vip_status;
            }

            public String getMedal() {
                return medal;
            }

            public String getGuard_status() {
                return guard_status;
            }

            public String getControl_status() {
                return control_status;
            }
        }
    }
}
