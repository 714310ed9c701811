/*
 * Fully settable holder of an int id, a name and an int icon, so an instance can be built in code
 * field by field. icon is an int, not a string as in other classes of this package.
 */
package com.lorranor.live.entity.response;

public class NewShareBean {
    private int id;
    private String name;
    private int icon;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
