/*
 * Holds one page of grass messages. The page has a list of ListBean entries plus two int totals,
 * page_count and count. Each entry carries text, a creation time, a like count and two user
 * records, userdetail and touserdetail. All of these are only read through getters, so fields stay
 * null or 0 unless filled from outside.
 */
package com.lorranor.live.thr.entity;

import java.util.List;

public class GrassMessage {
    /**
     * The list is null, not empty, when nothing fills it, so callers must check before iterating.
     */
    private List<ListBean> list;
    private int page_count;
    private int count;

    public List<ListBean> getList() {
        return list;
    }

    public int getPage_count() {
        return page_count;
    }

    public int getCount() {
        return count;
    }

    public static class ListBean {
        private UserdetailBean userdetail;
        /**
         * commentid and id are both Strings, unlike the int counts on the page.
         */
        private String commentid;
        private String id;
        private String content;
        private int userlivecheck;
        private String create_time;
        private String like_count;
        /**
         * TouserdetailBean and UserdetailBean are distinct types with the same three String fields
         * in a different order, so one cannot be passed where the other is expected.
         */
        private TouserdetailBean touserdetail;

        public UserdetailBean getUserdetail() {
            return userdetail;
        }

        public String getCommentid() {
            return commentid;
        }

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public int getUserlivecheck() {
            return userlivecheck;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getLike_count() {
            return like_count;
        }

        public TouserdetailBean getTouserdetail() {
            return touserdetail;
        }

        public static class TouserdetailBean {
            private String avatar;
            private String nickname;
            private String user_id;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUser_id() {
                return user_id;
            }
        }

        public static class UserdetailBean {
            private String nickname;
            private String avatar;
            private String user_id;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getUser_id() {
                return user_id;
            }
        }
    }
}
