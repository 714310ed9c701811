/*
 * Describes one live channel by id, name, icon, description and sub_channel, all Strings with
 * getters only, so an instance cannot be changed through this class once filled.
 */
package com.lorranor.live.entity.response.bean;

public class LiveChannelBean {
    private String sub_channel;
    private String name;
    private String id;
    private String icon;
    private String description;

    public String getSub_channel() {
        return sub_channel;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }
}
