package com.star.baselibrary.entity;

public class RedPacketList {
    public static class RedListBean {
        private String username;
        private String create_time;
        private String money;
        private String avatar;

        public String getUsername() {
            return username;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMoney() {
            return money;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
