/*
 * Read-only holder for a nested payload: the outer object wraps one DataBean, which carries the pk
 * duration, topics and type as strings plus two participant objects. There are no setters or
 * constructors, so every field keeps its Java default (null, or 0 for level) unless something
 * outside the class fills it, for example by reflection. Callers walk getData().getActive_info()
 * and getTarget_info(), and each step can be null.
 */
package com.lorranor.live.entity.response.socket;

public class AskPk {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Active_infoBean active_info;
        private String pk_duration;
        private String pk_topic;
        private String ac_topic;
        private String pk_type;
        private Target_infoBean target_info;

        public Active_infoBean getActive_info() {
            return active_info;
        }

        public String getPk_duration() {
            return pk_duration;
        }

        public String getPk_topic() {
            return pk_topic;
        }

        public String getAc_topic() {
            return ac_topic;
        }

        public String getPk_type() {
            return pk_type;
        }

        public Target_infoBean getTarget_info() {
            return target_info;
        }

        public static class Active_infoBean {
            private String avatar;
            private String gender;
            /**
             * level is the only int in this file, so an absent value reads as 0 rather than null,
             * and 0 cannot be told apart from missing.
             */
            private int level;
            private String nickname;
            private String vip_status;
            private String user_id;

            public String getAvatar() {
                return avatar;
            }

            public String getGender() {
                return gender;
            }

            public int getLevel() {
                return level;
            }

            public String getNickname() {
                return nickname;
            }

            public String getVip_status() {
                return vip_status;
            }

            public String getUser_id() {
                return user_id;
            }
        }

        public static class Target_infoBean {
            private String user_id;

            public String getUser_id() {
                return user_id;
            }
        }
    }
}
