/*
 * One part: an int count, a name and a cover icon, with getters only.
 */
package com.lorranor.live.entity;

public class PropParts {
    private int num;
    private String name;
    private String cover_icon;

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getCover_icon() {
        return cover_icon;
    }
}
