/*
 * Holds a flat search result of topics, reusing GrassTopicBean.ListDTO so each entry has the same
 * name and id, but with no category name.
 */
package com.lorranor.live.thr.entity;

import java.util.List;

public class SearchGrassTopicBean {
    private List<GrassTopicBean.ListDTO> list;

    public List<GrassTopicBean.ListDTO> getList() {
        return list;
    }
}
