/*
 * Followed-user feed response: the BaseResponse payload is one DataBean holding a list of videos
 * and a list of live entries. Each live entry is a read-only set of an int index and string
 * profile and display fields, including a jump string.
 */
package com.lorranor.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

public class FollowDynamicsInfo extends BaseResponse<FollowDynamicsInfo.DataBean> {
    public static class DataBean {
        /**
         * List elements are VideoInfo objects; the getter returns this list reference, or null
         * when absent.
         */
        private List<VideoInfo> video;
        private List<LiveBean> live;

        public List<VideoInfo> getVideo() {
            return video;
        }

        public List<LiveBean> getLive() {
            return live;
        }

        /**
         * Every field is read-only; audience is a String, not a count, so any numeric use needs
         * parsing.
         */
        public static class LiveBean {
            /**
             * An int position value that reads 0 when unset, which cannot be told apart from an
             * explicit 0.
             */
            private int index;
            private String avatar;
            private String cover_url;
            private String title;
            private String audience;
            private String nickname;
            private String jump;

            public int getIndex() {
                return index;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCover_url() {
                return cover_url;
            }

            public String getTitle() {
                return title;
            }

            public String getAudience() {
                return audience;
            }

            public String getNickname() {
                return nickname;
            }

            public String getJump() {
                return jump;
            }
        }
    }
}
