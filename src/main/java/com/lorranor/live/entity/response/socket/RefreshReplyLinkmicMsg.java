package com.lorranor.live.entity.response.socket;

import java.io.Serializable;

public class RefreshReplyLinkmicMsg implements Serializable {
    public static class RefreshReplyLinkmic implements Serializable {
        public static class LinkMicData implements Serializable {
            private String active_total;
            private String reply_total;
            private String link_mic_total;

            public String getActive_total() {
                return active_total;
            }

            public String getReply_total() {
                return reply_total;
            }

            public String getLink_mic_total() {
                return link_mic_total;
            }
        }
    }
}
