/*
 * Wraps a data list of DataBean user entries, each with user_id, level, avatar, nickname and
 * gender as strings. Nothing here sets the list, so it is null rather than empty when absent, and
 * a caller must check it before iterating.
 */
package com.lorranor.live.entity.response;

import java.util.List;

public class OnlineUserBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String user_id;
        private String level;
        private String avatar;
        private String nickname;
        private String gender;

        public String getUser_id() {
            return user_id;
        }

        public String getLevel() {
            return level;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGender() {
            return gender;
        }
    }
}
