/*
 * Read-only wrapper whose data holds a content string and a link_mic_data block that has only the
 * link mic id. Its Link_mic_dataBean is a different class from FinishLinkMicMsg's, so the two are
 * not interchangeable despite the shared name.
 */
package com.lorranor.live.entity.response.socket;

public class InviteLinkMicMsg {
    private InviteLinkMic data;

    public InviteLinkMic getData() {
        return data;
    }

    public static class InviteLinkMic {
        private String content;
        private Link_mic_dataBean link_mic_data;

        public String getContent() {
            return content;
        }

        public Link_mic_dataBean getLink_mic_data() {
            return link_mic_data;
        }

        public static class Link_mic_dataBean {
            private String link_mic_id;

            public String getLink_mic_id() {
                return link_mic_id;
            }
        }
    }
}
