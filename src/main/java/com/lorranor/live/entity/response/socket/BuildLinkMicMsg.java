/*
 * Read-only wrapper reaching link-mic fields through data.link_mic_data: a user id, an avatar, a
 * link mic id and two strings named user_push and user_pull. All five values are strings that are
 * neither parsed nor checked here. With no setters, each stays null unless something outside the
 * class fills it.
 */
package com.lorranor.live.entity.response.socket;

public class BuildLinkMicMsg {
    private BuildLinkMic data;

    public BuildLinkMic getData() {
        return data;
    }

    public static class BuildLinkMic {
        private LinkMicData link_mic_data;

        public LinkMicData getLink_mic_data() {
            return link_mic_data;
        }

        public static class LinkMicData {
            private String user_id;
            private String user_push;
            private String link_mic_id;
            private String user_pull;
            private String avatar;

            public String getUser_id() {
                return user_id;
            }

            public String getUser_push() {
                return user_push;
            }

            public String getLink_mic_id() {
                return link_mic_id;
            }

            public String getUser_pull() {
                return user_pull;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
