package com.lorranor.live.ui.live.entity;

import java.util.List;

public class MemberBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private UmsgBean umsg;
        private int power;
        private Integer uid;

        public UmsgBean getUmsg() {
            return umsg;
        }

        public int getPower() {
            return power;
        }

        public Integer getUid() {
            return uid;
        }

        public static class UmsgBean {
            private String avatar;
            private String nickname;
            private String difftime;
            private String gender;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getDifftime() {
                return difftime;
            }

            public String getGender() {
                return gender;
            }
        }
    }
}
