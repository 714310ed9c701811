/*
 * Read-only wrapper for a finished link mic: data carries a content string and link_mic_data with
 * the link id, fans, audience and duration, all kept as strings. Every class here implements
 * Serializable, so the whole object graph can go through Java serialization. Adding a field of a
 * non-serializable type would make that fail with NotSerializableException.
 */
package com.lorranor.live.entity.response.socket;

import java.io.Serializable;

public class FinishLinkMicMsg implements Serializable {
    private FinishLinkMic data;

    public FinishLinkMic getData() {
        return data;
    }

    public static class FinishLinkMic implements Serializable {
        private Link_mic_dataBean link_mic_data;
        private String content;

        public Link_mic_dataBean getLink_mic_data() {
            return link_mic_data;
        }

        public String getContent() {
            return content;
        }

        public static class Link_mic_dataBean implements Serializable {
            private String link_mic_id;
            private String link_fans;
            private String link_audience;
            private String link_mic_duration;

            public String getLink_mic_id() {
                return link_mic_id;
            }

            public String getLink_fans() {
                return link_fans;
            }

            public String getLink_audience() {
                return link_audience;
            }

            public String getLink_mic_duration() {
                return link_mic_duration;
            }
        }
    }
}
