/*
 * Holds one user's details, with is_follow as an int and the rest as strings, plus a nested
 * RecommendLiveBean. That bean wraps a list of ItemBean, each pairing a jump string with a
 * cover_url. Reaching an item means calling getRecommendLive and then getItem, and either call may
 * return null.
 */
package com.lorranor.live.entity.response.bean;

import java.util.List;

public class ClientLiveIncomeBean {
    private String user_id;
    private String nickname;
    private String avatar;
    private String province;
    private String city;
    /**
     * is_follow is the only numeric field and defaults to 0 until assigned.
     */
    private int is_follow;
    private RecommendLiveBean recommendLive;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public RecommendLiveBean getRecommendLive() {
        return recommendLive;
    }

    public static class RecommendLiveBean {
        private List<ItemBean> item;

        public List<ItemBean> getItem() {
            return item;
        }

        public static class ItemBean {
            private String jump;
            private String cover_url;

            public String getJump() {
                return jump;
            }

            public String getCover_url() {
                return cover_url;
            }
        }
    }
}
