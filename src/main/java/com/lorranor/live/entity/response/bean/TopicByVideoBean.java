/*
 * Holds a topic's title, play_total, icon and descr with an int is_collection and a list of
 * VideoInfo items. All members are read-only, and getVideo returns the held list itself, so edits
 * to that list are seen by every holder.
 */
package com.lorranor.live.entity.response.bean;

import com.lorranor.live.entity.response.VideoInfo;
import java.util.List;

public class TopicByVideoBean {
    private String title;
    private String play_total;
    private String icon;
    private String descr;
    private int is_collection;
    private List<VideoInfo> video;

    public String getTitle() {
        return title;
    }

    public String getPlay_total() {
        return play_total;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescr() {
        return descr;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public List<VideoInfo> getVideo() {
        return video;
    }
}
