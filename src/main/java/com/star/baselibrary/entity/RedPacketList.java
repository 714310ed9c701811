/*
 * Read-only result of a red-packet query: one list of per-user entries plus two int counts.
 * redList starts as an empty ArrayList, so getRedList() returns an empty list rather than null
 * unless a parser overwrites the field.
 */
package com.star.baselibrary.entity;

import java.util.ArrayList;
import java.util.List;

public class RedPacketList {
    /** one page of the users who took a share of the red packet */
    private List<RedListBean> redList = new ArrayList<>();
    /**
     * reciveCount and redCount are plain ints that default to 0 when nothing sets them.
     */
    private int reciveCount;
    private int redCount;

    public List<RedListBean> getRedList() {
        return redList;
    }

    public int getReciveCount() {
        return reciveCount;
    }

    public int getRedCount() {
        return redCount;
    }

    public static class RedListBean {
        private String username;
        private String create_time;
        /**
         * money and create_time are kept as text, so any arithmetic or date handling is left to
         * the caller.
         */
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
