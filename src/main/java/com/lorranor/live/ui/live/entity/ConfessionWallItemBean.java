package com.lorranor.live.ui.live.entity;

import java.util.List;

/** A page of the confession wall: each confession with its detail, gifts sent and comment count. */
public class ConfessionWallItemBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private MsgdetailBean msgdetail;
        private String difftime;
        private String alreadysend;
        private int commentNumber;
        private int fcmid;

        public MsgdetailBean getMsgdetail() {
            return msgdetail;
        }

        public String getDifftime() {
            return difftime;
        }

        public String getAlreadysend() {
            return alreadysend;
        }

        public int getCommentNumber() {
            return commentNumber;
        }

        public int getFcmid() {
            return fcmid;
        }
    }

    /** The confession itself: its words or voice, its cover, who wrote it and to whom. */
    public static class MsgdetailBean {
        private String content;
        private String voice;
        private String cover_url;
        private UserBean usermsg;
        private UserBean privatemsg;

        public String getContent() {
            return content;
        }

        public String getVoice() {
            return voice;
        }

        public String getCover_url() {
            return cover_url;
        }

        public UserBean getUsermsg() {
            return usermsg;
        }

        public UserBean getPrivatemsg() {
            return privatemsg;
        }
    }

    public static class UserBean {
        private int user_id;
        private String nickname;
        private String avatar;
        private String gender;

        public int getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGender() {
            return gender;
        }
    }
}
