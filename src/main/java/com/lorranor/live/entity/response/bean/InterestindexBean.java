/*
 * Holds one interest choice as id, name and selected; selected is a String here, not a boolean,
 * and has no setter.
 */
package com.lorranor.live.entity.response.bean;

public class InterestindexBean {
    private String id;
    private String selected;
    private String name;

    public String getId() {
        return id;
    }

    public String getSelected() {
        return selected;
    }

    public String getName() {
        return name;
    }
}
