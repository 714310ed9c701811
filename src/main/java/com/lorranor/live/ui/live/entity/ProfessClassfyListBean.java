package com.lorranor.live.ui.live.entity;

import java.util.List;

public class ProfessClassfyListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private String fromname;

        public String getContent() {
            return content;
        }

        public String getFromname() {
            return fromname;
        }
    }
}
