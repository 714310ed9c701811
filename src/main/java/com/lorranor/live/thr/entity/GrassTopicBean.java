/*
 * Groups topics under one category: a catename String plus a list of ListDTO entries, each pairing
 * a topic name with an int topic_id, all read-only through getters.
 */
package com.lorranor.live.thr.entity;

import java.util.List;

public class GrassTopicBean {
    private String catename;
    private List<ListDTO> list;

    public String getCatename() {
        return catename;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private String topic_name;
        private int topic_id;

        public String getTopic_name() {
            return topic_name;
        }

        public int getTopic_id() {
            return topic_id;
        }
    }
}
