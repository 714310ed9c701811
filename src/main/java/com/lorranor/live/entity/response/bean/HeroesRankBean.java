/*
 * Models a ranking response as a list of ListBean rows. Each row is read-only except is_follow,
 * which setIs_follow overwrites in place on the row held in the list.
 */
package com.lorranor.live.entity.response.bean;

import java.util.List;

public class HeroesRankBean {
    private List<ListBean> list;

    /**
     * Returns the held list itself, not a copy, so a row changed through setIs_follow is seen by
     * every holder of this bean; null if the list was never filled.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String is_show;
        private String user_id;
        private String is_follow;
        private String avatar;
        private String nickname;
        private String level;
        private String millet;
        private String gender;
        private String verified;

        public String getIs_show() {
            return is_show;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLevel() {
            return level;
        }

        public String getMillet() {
            return millet;
        }

        public String getGender() {
            return gender;
        }

        public String getVerified() {
            return verified;
        }

        /**
         * Takes a String, the same type getIs_follow returns, so callers pass the follow state as
         * text.
         */
        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }
    }
}
