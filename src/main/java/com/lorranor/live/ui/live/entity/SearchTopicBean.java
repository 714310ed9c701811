package com.lorranor.live.ui.live.entity;

import java.util.List;

public class SearchTopicBean {
    private List<AddTopicBean.DataBean> data;

    public List<AddTopicBean.DataBean> getData() {
        return data;
    }
}
