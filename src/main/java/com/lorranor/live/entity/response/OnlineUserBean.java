package com.lorranor.live.entity.response;

import java.util.List;

public class OnlineUserBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String level;
        private String avatar;
        private String nickname;
        private String gender;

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
