package com.lorranor.live.ui.live.entity;

import java.util.List;

public class ConfessionWallItemBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public static class DataBean {
        private String msgdetail;
        private String difftime;
        private String alreadysend;
        private String commentNumber;
        private String fcmid;

        public String getMsgdetail() {
            return msgdetail;
        }

        public String getDifftime() {
            return difftime;
        }

        public String getAlreadysend() {
            return alreadysend;
        }

        public String getCommentNumber() {
            return commentNumber;
        }

        public String getFcmid() {
            return fcmid;
        }
    }
}
