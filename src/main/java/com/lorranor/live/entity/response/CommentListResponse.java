/*
 * Read-only comment entry: sender identity fields, message parts, a nested content_msg block and a
 * list of friend-group members. Every value is a string except the two nested types, and none has
 * a setter. The nested types are plain getter-only holders as well, so the whole tree is read but
 * never changed through these methods.
 */
package com.lorranor.live.entity.response;

import java.util.List;

public class CommentListResponse {
    private String send_uid;
    private String film_id;
    /**
     * Message image, voice, text and cover are four separate fields; any of them may be null when
     * a comment has no such part.
     */
    private String msg_img;
    private String msg_voice;
    private String msg_content;
    private String msg_cover_url;
    /**
     * Nested block with its own title, cover_url and url; its cover_url is a different field from
     * the top-level cover_url further down.
     */
    private Content_msgBean content_msg;
    private String cover_url;
    private String send_avatar;
    private String alt;
    private String send_nickname;
    private String at_alt;
    /**
     * A relative time kept as ready-made text; nothing here computes it from a timestamp.
     */
    private String time_before;
    private String gender;
    /**
     * List of members, each a nickname with a user id; the getter returns this reference, and it
     * is null when absent.
     */
    private List<FriendGroupBean> friend_group;
    private String content;

    public String getSend_uid() {
        return send_uid;
    }

    public String getFilm_id() {
        return film_id;
    }

    public String getMsg_img() {
        return msg_img;
    }

    public String getMsg_voice() {
        return msg_voice;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public String getMsg_cover_url() {
        return msg_cover_url;
    }

    public Content_msgBean getContent_msg() {
        return content_msg;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getSend_avatar() {
        return send_avatar;
    }

    public String getAlt() {
        return alt;
    }

    public String getSend_nickname() {
        return send_nickname;
    }

    public String getAt_alt() {
        return at_alt;
    }

    public String getTime_before() {
        return time_before;
    }

    public String getGender() {
        return gender;
    }

    public List<FriendGroupBean> getFriend_group() {
        return friend_group;
    }

    public String getContent() {
        return content;
    }

    /**
     * Holder for the linked content's title, cover and url, reached only through getContent_msg.
     */
    public static class Content_msgBean {
        private String fcomment_title;
        private String cover_url;
        private String url;

        public String getFcomment_title() {
            return fcomment_title;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Each member pairs a display nickname with a string user_id; duplicates are not filtered
     * here.
     */
    public static class FriendGroupBean {
        private String nickname;
        private String user_id;

        public String getNickname() {
            return nickname;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
