package com.lorranor.live.ui.live.entity;

import java.util.List;

public class ConfessionMessageListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private UserdetailBean userdetail;
        private String id;
        private String content;
        private String timediff;
        private TouserdetailBean touserdetail;

        public UserdetailBean getUserdetail() {
            return userdetail;
        }

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getTimediff() {
            return timediff;
        }

        public TouserdetailBean getTouserdetail() {
            return touserdetail;
        }

        public static class TouserdetailBean {
            private String nickname;
            private String user_id;

            public String getNickname() {
                return nickname;
            }

            public String getUser_id() {
                return user_id;
            }
        }

        public static class UserdetailBean {
            private Integer user_id;
            private String nickname;
            private String avatar;

            public Integer getUser_id() {
                return user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
