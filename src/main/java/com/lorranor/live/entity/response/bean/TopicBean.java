/*
 * Describes one topic by topic_id, title, icon, descr and participate_num as read-only Strings,
 * plus a selected flag that starts false and is the only value setSelected can change.
 */
package com.lorranor.live.entity.response.bean;

public class TopicBean {
    private String topic_id;
    private String title;
    private boolean selected;
    private String icon;
    private String participate_num;
    private String descr;

    public String getTopic_id() {
        return topic_id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getIcon() {
        return icon;
    }

    public String getParticipate_num() {
        return participate_num;
    }

    public String getDescr() {
        return descr;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
