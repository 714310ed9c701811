/*
 * Hot live list response: the BaseResponse payload is one DataBean with three lists, recommendOne,
 * recommendTwo and hotList. The two recommend types declare the same eight string fields with the
 * same getters but are separate classes. A value of one therefore cannot be used where the other
 * is expected unless it is copied field by field. hotList items use HotLiveListBean from the bean
 * subpackage.
 */
package com.lorranor.live.entity.response;

import com.lorranor.live.entity.response.bean.HotLiveListBean;
import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

public class HotLiveListInfo extends BaseResponse<HotLiveListInfo.DataBean> {
    public static class DataBean {
        /**
         * Each list getter returns its own reference, or null when absent; the three lists are
         * independent.
         */
        private List<RecommendOneBean> recommendOne;
        private List<RecommendTwoBean> recommendTwo;
        /**
         * Element type comes from another package, unlike the two recommend types nested here.
         */
        private List<HotLiveListBean> hotList;

        public List<RecommendOneBean> getRecommendOne() {
            return recommendOne;
        }

        public List<RecommendTwoBean> getRecommendTwo() {
            return recommendTwo;
        }

        public List<HotLiveListBean> getHotList() {
            return hotList;
        }

        /**
         * Read-only; all fields are strings, including audience, so counts arrive as text.
         */
        public static class RecommendOneBean {
            private String jump;
            private String cover_url;
            private String city;
            private String status_desc;
            private String nickname;
            private String photo_frame;
            private String audience;
            /**
             * Pull is a separate string from jump and cover_url; nothing here checks or relates
             * them.
             */
            private String pull;

            public String getJump() {
                return jump;
            }

            public String getCover_url() {
                return cover_url;
            }

            public String getCity() {
                return city;
            }

            public String getStatus_desc() {
                return status_desc;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhoto_frame() {
                return photo_frame;
            }

            public String getAudience() {
                return audience;
            }

            public String getPull() {
                return pull;
            }
        }

        /**
         * Same field set as RecommendOneBean but a distinct type; changes to one class do not
         * carry over to the other.
         */
        public static class RecommendTwoBean {
            private String jump;
            private String cover_url;
            private String city;
            private String status_desc;
            private String nickname;
            private String photo_frame;
            private String audience;
            private String pull;

            public String getJump() {
                return jump;
            }

            public String getCover_url() {
                return cover_url;
            }

            public String getCity() {
                return city;
            }

            public String getStatus_desc() {
                return status_desc;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhoto_frame() {
                return photo_frame;
            }

            public String getAudience() {
                return audience;
            }

            public String getPull() {
                return pull;
            }
        }
    }
}
