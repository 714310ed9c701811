/*
 * Read-only wrapper reaching link-mic counts through data.link_mic_data: active, reply and link
 * totals as strings, plus a list of avatar holders. Every class here, including the list's element
 * type, implements Serializable. The tree therefore goes through Java serialization only if the
 * runtime List class in the field is serializable too.
 */
package com.lorranor.live.entity.response.socket;

import java.io.Serializable;
import java.util.List;

public class RefreshReplyLinkmicMsg implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private RefreshReplyLinkmic.LinkMicData link_mic_data;

        public RefreshReplyLinkmic.LinkMicData getLink_mic_data() {
            return link_mic_data;
        }
    }

    /**
     * Has no fields of its own and only groups LinkMicData under this name.
     */
    public static class RefreshReplyLinkmic implements Serializable {
        public static class LinkMicData implements Serializable {
            private String active_total;
            private String reply_total;
            private String link_mic_total;
            private List<UserAvatar> data;

            public String getActive_total() {
                return active_total;
            }

            public String getReply_total() {
                return reply_total;
            }

            public String getLink_mic_total() {
                return link_mic_total;
            }

            public List<UserAvatar> getData() {
                return data;
            }

            public static class UserAvatar implements Serializable {
                private String avatar;

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
