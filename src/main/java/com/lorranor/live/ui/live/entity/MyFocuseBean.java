package com.lorranor.live.ui.live.entity;

import java.util.List;

public class MyFocuseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private boolean click;
        private String user_id;
        private UserdetailBean userdetail;

        public boolean isClick() {
            return click;
        }

        public String getUser_id() {
            return user_id;
        }

        public UserdetailBean getUserdetail() {
            return userdetail;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public static class UserdetailBean {
            private String nickname;
            private String avatar;
            private String gender;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getGender() {
                return gender;
            }
        }
    }
}
