package com.lorranor.live.ui.live.entity;

import java.util.List;

public class AddTopicBean {
    private String name;
    private List<DataBean> data;

    public String getName() {
        return name;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String topic_name;
        private int topic_id;
        private String ctime;
        private String hot;
        private String is_hot;
        private String is_recom;
        private String status;
        private String uid;

        public String getTopic_name() {
            return topic_name;
        }

        public int getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(int topic_id) {
            this.topic_id = topic_id;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public void setIs_recom(String is_recom) {
            this.is_recom = is_recom;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
