/*
 * A list of ranked users with profile strings and counts. millet and num are ints, while
 * user_millet is a string, so the two millet values need different handling.
 */
package com.lorranor.live.entity.response;

import java.util.List;

public class BeanRankResponse {
    private List<ListBean> list;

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
        private int millet;
        private String gender;
        private int num;
        private String user_millet;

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

        public int getMillet() {
            return millet;
        }

        public String getGender() {
            return gender;
        }

        public int getNum() {
            return num;
        }

        public String getUser_millet() {
            return user_millet;
        }

        /**
         * The only setter, letting a screen update the follow state in place after a follow or
         * unfollow.
         */
        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }
    }
}
