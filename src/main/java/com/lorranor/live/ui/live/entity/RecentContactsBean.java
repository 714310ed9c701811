package com.lorranor.live.ui.live.entity;

import java.util.List;

public class RecentContactsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private boolean click;
        private String uid;
        private UsermsgBean usermsg;
        private String timedeiff;

        public boolean isClick() {
            return click;
        }

        public String getUid() {
            return uid;
        }

        public UsermsgBean getUsermsg() {
            return usermsg;
        }

        public String getTimedeiff() {
            return timedeiff;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public static class UsermsgBean {
            private String user_id;
            private String nickname;
            private String avatar;
            private String gender;

            public String getUser_id() {
                return user_id;
            }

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
