/*
 * Holds a total count string and a list of ListBean user entries. Each entry carries profile
 * strings, string status values and the int flags is_live and is_see. Only itemType can be set
 * after loading. totals is a separate string and is not computed from the list here, so it can
 * differ from list.size().
 */
package com.lorranor.live.entity.response;

import java.util.List;

public class MyFollowResponse {
    private String totals;
    private List<ListBean> list;

    public String getTotals() {
        return totals;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One followed user. Most status values here (level, gender, is_creation, verified,
     * vip_status) are strings, while is_live and is_see are ints, so they are compared
     * differently.
     */
    public static class ListBean {
        private String user_id;
        private String avatar;
        private String level;
        private String gender;
        private String is_creation;
        private String verified;
        private String vip_status;
        private String nickname;
        private String sign;
        /**
         * Assigned only through setItemType, and 0 on a new instance.
         */
        private int itemType;
        /**
         * Int flags that are 0 when not filled, so an entry missing them looks the same as one
         * explicitly set to 0.
         */
        private int is_live;
        private String jump;
        private int is_see;

        public String getUser_id() {
            return user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLevel() {
            return level;
        }

        public String getGender() {
            return gender;
        }

        public String getIs_creation() {
            return is_creation;
        }

        public String getVerified() {
            return verified;
        }

        public String getVip_status() {
            return vip_status;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSign() {
            return sign;
        }

        public int getIs_live() {
            return is_live;
        }

        public String getJump() {
            return jump;
        }

        public int getIs_see() {
            return is_see;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
