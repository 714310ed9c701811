/*
 * Base shape shared by ControlMsg, FollowMsg, GiftMsg, KickingMsg and ShutupMsg, none of which add
 * anything, so one handler written against UserMsg can read any of them. Each getter returns its
 * field as held. With no setters, every value stays null unless filled from outside the class.
 */
package com.lorranor.live.entity.response.socket;

/** A room message a user sent: who (data.user_info) and what (data.content). */
public class UserMsg {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private User_infoBean user_info;
        private String content;

        public User_infoBean getUser_info() {
            return user_info;
        }

        public String getContent() {
            return content;
        }

        /**
         * All seven fields are strings, including level and the three status fields, so callers
         * parse them and handle null or non-numeric text. Changing this block changes every
         * subclass at once.
         */
        public static class User_infoBean {
            private String user_id;
            private String avatar;
            private String level;
            private String vip_status;
            private String guard_status;
            private String control_status;
            private String nice_name;

            public String getUser_id() {
                return user_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getLevel() {
                return level;
            }

            public String getVip_status() {
                return vip_status;
            }

            public String getGuard_status() {
                return guard_status;
            }

            public String getControl_status() {
                return control_status;
            }

            public String getNice_name() {
                return nice_name;
            }
        }
    }
}
